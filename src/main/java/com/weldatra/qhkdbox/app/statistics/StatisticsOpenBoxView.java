/*
 * View for the open-box summary screen: a navigation bar with back and a title, an organization
 * count label, and a vertical list backed by StatisticsOpenBoxAdapter. Tapping a row starts
 * StatisticsOpenBoxInfoActivity straight from the view, passing that row's DOrgnization as the
 * "entity" extra. The adapter exists only after initWidget, so addDatas and row taps depend on
 * that setup having run.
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
import com.weldatra.qhkdbox.app.statistics.adapter.StatisticsOpenBoxAdapter;
import com.weldatra.qhkdbox.entity.DOrgnization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StatisticsOpenBoxView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_statistics)
    RecyclerView mRv;
    @BindView(R.id.tv_orgnization_num)
    TextView mTvOrgnizationNum;

    private StatisticsOpenBoxAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_statistics_open_box;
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
        adapter = new StatisticsOpenBoxAdapter();
        mRv.setAdapter(adapter);
        // Tapping an organization opens its open-box details
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StatisticsOpenBoxView.this.getActivity(), StatisticsOpenBoxInfoActivity.class);
                // The cast holds because, within this view, the adapter is filled only by
                // addDatas, which takes DOrgnization lists.
                intent.putExtra("entity", (DOrgnization)adapter.getItem(position));
                StatisticsOpenBoxView.this.getActivity().startActivity(intent);
            }
        });
    }

    public void setOrgnizationNum(String num) {
        mTvOrgnizationNum.setText(num);
    }

    /**
     * Skips empty input. Then it checks each incoming organization's id against every row already
     * in the adapter and returns when none of them is new. Example: rows hold ids 4 and 7; adding
     * [7] returns early, while adding [7, 9] reaches the adapter call. The nested scan grows with
     * incoming count times row count.
     */
    public void addDatas(List<DOrgnization> orgnizations) {
        if (orgnizations.size() <= 0) {
            return;
        }
        List<DOrgnization> tmp = new ArrayList<>();
        for (DOrgnization o : orgnizations) {
            boolean flag = false;
            for (int i = 0; i < adapter.getItemCount(); i ++) {
                DOrgnization old = adapter.getItem(i);
                if (o.getId() == old.getId()) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                tmp.add(o);
            }
        }
        if (tmp.size() <= 0) {
            return;
        }
        adapter.addData((Collection) orgnizations);
    }
}
