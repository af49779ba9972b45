/*
 * Lists organizations in a vertical list and opens a product detail screen for the tapped row.
 * initWidget sets the title bar and builds the list, and callers then append rows through addDatas
 * and set the organization count text. Tapping a row starts StatisticsProductInfoActivity with the
 * tapped DOrgnization under the extra key "entity", so the receiving screen must read that same
 * key.
 */
package com.weldatra.qhkdbox.app.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.statistics.adapter.StatisticsAdapter;
import com.weldatra.qhkdbox.entity.DOrgnization;

import java.util.ArrayList;
import java.util.List;

public class StatisticsView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_statistics)
    RecyclerView mRv;
    @BindView(R.id.tv_orgnization_num)
    TextView mTvOrgnizationNum;
    /**
     * Assigned in setupListView; addDatas relies on it, so initWidget must run first.
     */
    private StatisticsAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_statistics);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StatisticsAdapter();
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StatisticsProductInfoActivity.class);
                // The cast is needed because the listener's adapter parameter is the raw
                // BaseQuickAdapter type, so getItem returns Object here.
                intent.putExtra("entity", (DOrgnization)adapter.getItem(position));
                getActivity().startActivity(intent);
            }
        });
    }

    // Appends only the items whose id is not already in the list.
    public void addDatas(List<DOrgnization> items) {
        boolean isExist;

        // An empty batch does nothing; a null list throws.
        if (items.size() > 0) {
            List<DOrgnization> addItems = new ArrayList<>();
            for (DOrgnization item : items) {
                isExist = false;
                // Each incoming item is compared by id against every current row. With rows 5 and
                // 7 and a batch of 7 and 9, only 9 is appended. Duplicates within one batch are
                // not checked against each other.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    DOrgnization o = adapter.getItem(i);
                    if (item.getId() == o.getId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    addItems.add(item);
                }
            }
            if (addItems.size() > 0) {
                adapter.addData(addItems);
            }
        }
    }

    /**
     * Shows the caller's text unchanged.
     */
    public void setOrgnizationNum(String all_store_num){
        mTvOrgnizationNum.setText(all_store_num);
    }
}
