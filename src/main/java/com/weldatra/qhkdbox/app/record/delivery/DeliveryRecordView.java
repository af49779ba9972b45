/*
 * Presents the delivery record list with a start-day field, an end-day field and pull-to-refresh.
 * The activity writes picked days into the two text views through setDate. It reads them back
 * through getStartTime and getEndTime, which widen each day to a full timestamp. Results replace
 * the whole list. Tapping an entry opens its detail screen, passing the record under the "entity"
 * key that DeliveryRecordDetailActivity reads.
 */
package com.weldatra.qhkdbox.app.record.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.adapter.DeliveryRecordAdapter;
import com.weldatra.qhkdbox.entity.DRecord;

import java.util.List;

public class DeliveryRecordView extends ViewDelegate {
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
    private DeliveryRecordAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery_record;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_record);
        initViews();
        initListener();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeliveryRecordActivity)getActivity()).onFresh();
            }
        });
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DeliveryRecordAdapter();
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DeliveryRecordDetailActivity.class);
                intent.putExtra("entity", (DRecord)adapter.getItem(position));
                getActivity().startActivity(intent);
            }
        });
    }

    /** A failed request stops the refresh spinner. */
    public void refreshFailed() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void addDatas(List<DRecord> datas) {
        // Always replaces the content, since this list has no load-more footer to settle.
        mAdapter.setNewData(datas);
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public String getEndTime() {
        String endTime = mTvEndTime.getText().toString();
        // Extends a picked day to its last second, so an end day D covers up to D 23:59:59. An
        // empty field stays empty, which skips the range check in doSearch.
        if(!TextUtils.isEmpty(endTime))
             endTime = endTime + " 23:59:59";
        return endTime;
    }

    public String getStartTime() {
        String startTime = mTvStartTime.getText().toString();
        // A picked day starts at 00:00:00, so a start and end on the same day span that whole day.
        if(!TextUtils.isEmpty(startTime))
            startTime = startTime + " 00:00:00";
        return startTime;
    }

    /**
     * Stores the bare yyyy-MM-dd text; the time part is added only when the value is read back.
     */
    public void setDate(boolean isStart, String time) {
        if(isStart)
            mTvStartTime.setText(time);
        else
            mTvEndTime.setText(time);
    }
}
