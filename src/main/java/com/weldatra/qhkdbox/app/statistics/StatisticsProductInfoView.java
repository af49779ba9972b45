/*
 * Shows per-product stock figures for one organization. initWidget sets the title bar and attaches
 * a vertical list backed by StatisticsProductAdapter, and callers then append rows through
 * addDatas and fill four summary text fields with ready-made strings. The adapter exists only
 * after initWidget has run, so addDatas must not be called before it.
 */
package com.weldatra.qhkdbox.app.statistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.statistics.adapter.StatisticsProductAdapter;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class StatisticsProductInfoView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_statistics_product)
    RecyclerView mRv;
    @BindView(R.id.tv_all_store_num)
    TextView mTvAllStoreNum;
    @BindView(R.id.tv_all_remain_store_num)
    TextView mTvAllRemainStoreNum;
    @BindView(R.id.tv_store_num)
    TextView mTvStoreNum;
    @BindView(R.id.tv_remain_store_num)
    TextView mTvRemainStoreNum;
    /**
     * Assigned in setupListView; it stays null until then, so addDatas called earlier would throw.
     */
    private StatisticsProductAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_statistics_product;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_statistics_product);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StatisticsProductAdapter();
        mRv.setAdapter(adapter);
    }

    // Appends only the items whose id is not already in the list.
    public void addDatas(List<DProduct> items) {
        boolean isExist;

        // An empty batch leaves the list untouched; a null list throws here.
        if (items.size() > 0) {
            List<DProduct> addItems = new ArrayList<>();
            for (DProduct item : items) {
                isExist = false;
                // For each incoming item this scans every row already held, so cost grows with
                // batch size times list size. Only existing rows are checked, so two incoming
                // items sharing an id in one call are both kept. Example: rows with ids 1 and 2,
                // and a batch with ids 2 and 3, leave addItems holding only id 3.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    DProduct dp = adapter.getItem(i);
                    if (item.getId() == dp.getId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    addItems.add(item);
                }
            }
            // Skips the adapter call when every incoming item was already present.
            if (addItems.size() > 0) {
                adapter.addData(addItems);
            }
        }
    }

    /**
     * These setters show the caller's text as given; nothing is parsed or formatted here.
     */
    public void setAllSotenNum(String all_store_num){
        mTvAllStoreNum.setText(all_store_num);
    }

    public void setAllRemainSotenNum(String all_remain_store_num){
        mTvAllRemainStoreNum.setText(all_remain_store_num);
    }

    public void setSotenNum(String all_store_num){
        mTvStoreNum.setText(all_store_num);
    }

    public void setRmianSotenNum(String all_remain_store_num){
        mTvRemainStoreNum.setText(all_remain_store_num);
    }
}
