/*
 * Holds the scanned RFID boxes in a RecyclerView backed by DeliveryWithRfidAdapter, which is the
 * only store of the list. addDatas merges new boxes while skipping box numbers already shown,
 * getBoxNoList and getBoxNos read the current rows for the delivery request, and refreshList
 * empties the adapter. The adapter is created in initWidget, so the other methods need that to
 * have run.
 */
package com.weldatra.qhkdbox.app.delivery;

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

public class DeliveryWithRfidView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_rfid)
    RecyclerView mRvRfid;
    private DeliveryWithRfidAdapter mRAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery_with_rfid;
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
        mRAdapter = new DeliveryWithRfidAdapter();
        mRvRfid.setAdapter(mRAdapter);
    }

    public void addDatas(List<DProduct> datas) {
        if (datas.size() > 0) {
            List<DProduct> newDatas = new ArrayList<>();
            for (DProduct product : datas) {
                Boolean hasFlag = false;
                String boxNo = product.getBoxNo();
                // Checks each incoming box only against rows already in the adapter, not against
                // earlier entries of the same batch, so a code repeated within datas is added
                // twice.
                for (int i = 0; i < mRAdapter.getItemCount(); i++) {
                    DProduct item = mRAdapter.getItem(i);
                    if (boxNo.equals(item.getBoxNo())) {
                        hasFlag = true;
                        break;
                    }
                }
                if (!hasFlag) {
                    newDatas.add(product);
                }
            }
            if (newDatas.size() > 0) {
                mRAdapter.addData(newDatas);
            }
        }
    }

    public List getBoxNoList() {
        // Copies the adapter's items into a new list, so the caller can remove entries without
        // changing what is displayed.
        List datas = new ArrayList();
        for (int i = 0; i < mRAdapter.getItemCount(); i++) {
            datas.add(mRAdapter.getItem(i));
        }
        return datas;
    }

    public String getBoxNos() {
        if (mRAdapter.getItemCount() == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mRAdapter.getItemCount(); i++) {
            DProduct p = mRAdapter.getItem(i);
            builder.append(p.getBoxNo());
            if (i + 1 < mRAdapter.getItemCount()) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public void refreshList() {
        // Passing null makes BaseQuickAdapter start from an empty list, which removes every row.
        mRAdapter.setNewData(null);
    }

    public int getListSize() {
        return mRAdapter.getItemCount();
    }

}
