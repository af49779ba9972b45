/*
 * Shows the collect-record summary list between a start and an end date field, and turns those
 * fields into query bounds for CollectRecordActivity. That activity must be the host, because the
 * refresh listener casts getActivity() to it. The activity writes picked days in with setDate and
 * reads them back through getStartTime and getEndTime. Each loaded result replaces all rows, and
 * tapping a row's registered child view opens CollectRecordDetailActivity with that record.
 */
package com.weldatra.qhkdbox.app.record.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.adapter.CollectRecordAdapter;
import com.weldatra.qhkdbox.entity.DRecord;

import java.util.List;

public class CollectRecordView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;

    private CollectRecordAdapter mAdapter;

    /** A failed request stops the refresh spinner. */
    public void refreshFailed() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void addDatas(List<DRecord> firstLevelOrganization) {
        // There is no paging here: every response replaces the rows, then the refresh spinner
        // stops if it was turning.
        mAdapter.setNewData(firstLevelOrganization);
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_record;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_record);
        initViews();
        initListener();
    }

    private void initViews() {
        setupListView();
    }


    private void setupListView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new CollectRecordAdapter();
        mRvRecord.setAdapter(mAdapter);

        // Fires for the item_collect_record view that the adapter registers with
        // addOnClickListener.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            Intent intent = new Intent(getActivity(),CollectRecordDetailActivity.class);
            intent.putExtra("entity",(DRecord)adapter.getItem(position));
            getActivity().startActivity(intent);
        });
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            ((CollectRecordActivity)getActivity()).onFresh();
        });
    }

    /**
     * A non-empty day D becomes "D 00:00:00", the first second of that day. Empty text is returned
     * unchanged.
     */
    public String getStartTime(){
        String date = mTvStartTime.getText().toString();
        if(!TextUtils.isEmpty(date)){
            return date + " 00:00:00";
        }
        return date;
    }

    /**
     * Likewise, a non-empty day D becomes "D 23:59:59", so records from anywhere within the end
     * day fall inside the bound.
     */
    public String getEndTime(){
        String date = mTvEndTime.getText().toString();
        if(!TextUtils.isEmpty(date)){
            return date + " 23:59:59";
        }
        return date;
    }

    public void setDate(boolean isStartDate, String date) {
        // true selects the start field and false the end field.
        TextView mTvDate = isStartDate ? mTvStartTime:mTvEndTime;
        mTvDate.setText(date);
    }
}
