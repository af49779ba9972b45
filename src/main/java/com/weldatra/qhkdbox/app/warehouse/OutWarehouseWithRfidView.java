/*
 * Holds the RecyclerView of scanned boxes for the RFID out-warehouse screen and answers the
 * activity's questions about it. The adapter is the only store of items: additions skip box
 * numbers already shown, reads copy or join its items, and refreshList clears it so the caller can
 * add a new set.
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

public class OutWarehouseWithRfidView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_rfid)
    RecyclerView mRvRfid;

    private OutWarehouseWithRfidAdapter mRAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_out_warehouse_with_rfid;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_out_warehouse_rfid);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRfid.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRAdapter = new OutWarehouseWithRfidAdapter();
        mRvRfid.setAdapter(mRAdapter);
    }

    /**
     * Compares each incoming box number only against the adapter's current items, so a number
     * repeated within one batch passes each time; shown [A] with input [A, B] adds only B. New
     * items are collected first and added in one call.
     */
    public void addDatas(List<DProduct> datas) {
        if (datas.size() > 0) {
            List<DProduct> temp = new ArrayList<>();
            for (DProduct item : datas) {
                boolean exist = false;
                for (int i = 0; i < mRAdapter.getItemCount(); i ++) {
                    DProduct product = mRAdapter.getItem(i);
                    if (item.getBoxNo().equals(product.getBoxNo())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    temp.add(item);
                }
            }
            if (temp.size() > 0) {
                mRAdapter.addData(temp);
            }
        }
    }

    /**
     * Returns a new list of the adapter's items; changing it leaves the adapter unchanged.
     */
    public List<DProduct> getBoxNoList() {
        List<DProduct> items = new ArrayList<>();

        for (int i = 0; i < mRAdapter.getItemCount(); i ++) {
            items.add(mRAdapter.getItem(i));
        }

        return items;
    }

    /**
     * Joins box numbers in display order with commas and no trailing comma, so A, B, C gives
     * "A,B,C"; an empty list gives an empty string.
     */
    public String getBoxNos() {
        if (mRAdapter.getItemCount() == 0) return "";

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < mRAdapter.getItemCount(); i ++) {
            DProduct product = mRAdapter.getItem(i);
            sb.append(product.getBoxNo());

            if (i + 1 < mRAdapter.getItemCount()) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public int getListSize() {
        return mRAdapter.getItemCount();
    }

    public void refreshList() {
        // The cast picks the List overload of setNewData.
        mRAdapter.setNewData((List<DProduct>) null);
    }
}
