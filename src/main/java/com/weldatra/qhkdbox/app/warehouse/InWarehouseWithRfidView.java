/*
 * Shows the RFID intake list in a RecyclerView and keeps the boxes inside the adapter rather than
 * in a field of its own. Reads through getBoxNoList, getBoxNos and getListSize go over the
 * adapter's items, and changes go through setNewData in addDatas and refreshList.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class InWarehouseWithRfidView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_rfid)
    RecyclerView mRvRfid;

    private InWarehouseWithRfidAdapter mRAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_in_warehouse_with_rfid;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_rfid);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRfid.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRAdapter = new InWarehouseWithRfidAdapter();
        mRvRfid.setAdapter(mRAdapter);
    }

    /**
     * Each incoming box is compared only with boxes already in the adapter. isExist is reset for
     * every existing item checked and stays false when the adapter is empty, so in that case every
     * incoming box is kept.
     */
    public void addDatas(List<DProduct> list) {
        if (list.size() > 0) {
            boolean isExist = false;
            List<DProduct> addList = new ArrayList<>();
            for (DProduct product : list) {
                for (int i = 0; i < mRAdapter.getItemCount(); i++) {
                    isExist = false;
                    DProduct existProduct = mRAdapter.getItem(i);
                    if (product.getBoxNo().equals(existProduct.getBoxNo())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    addList.add(product);
                }
            }
            // Finding at least one new box is the condition for this call, and only the new boxes
            // are appended to those already shown.
            if (addList.size() > 0) {
                // getBoxNoList returns a fresh copy, so the list passed to setNewData holds the
                // old boxes first, then the new ones in order.
                List<DProduct> newData = getBoxNoList();
                newData.addAll(addList);
                mRAdapter.setNewData(newData);
            }
        }
    }


    /**
     * Copies the items out one by one, so changes to the returned list do not reach the adapter.
     */
    public List getBoxNoList() {
        List<DProduct> list = new ArrayList<>();
        for (int i = 0; i < mRAdapter.getItemCount(); i++) {
            list.add(mRAdapter.getItem(i));
        }
        return list;
    }

    public String getBoxNos() {
        if (mRAdapter.getItemCount() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mRAdapter.getItemCount(); i++) {
            String boxNo = mRAdapter.getItem(i).getBoxNo();
            sb.append(boxNo);
            if ((i + 1) < mRAdapter.getItemCount()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public int getListSize() {
        return mRAdapter.getItemCount();
    }

    /**
     * setNewData(null) leaves the adapter with an empty list, which is why the activity follows it
     * with addDatas to show the failed boxes again.
     */
    public void refreshList() {
        mRAdapter.setNewData(null);
    }
}
