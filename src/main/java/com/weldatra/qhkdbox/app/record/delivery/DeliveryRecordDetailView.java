/*
 * Presents the paged entries of one delivery record in a RecyclerView with pull-to-refresh and
 * load-more. Both gestures call back into DeliveryRecordDetailActivity by casting the host
 * activity, so this view works only inside that activity. The activity pushes results back through
 * addDatas or loadFailed, which settle the spinner and the load-more footer. Tapping an entry that
 * has products opens the product detail screen.
 */
package com.weldatra.qhkdbox.app.record.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.RecordProductDetailActivity;
import com.weldatra.qhkdbox.app.record.adapter.DeliveryRecordDetailAdapter;
import com.weldatra.qhkdbox.entity.DRecord;

import java.util.Collection;
import java.util.List;

public class DeliveryRecordDetailView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_record_list)
    RecyclerView mRvRecord;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private DeliveryRecordDetailAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery_record_detail;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_record_detail);
        // initViews must run before initListener, because the load-more listener is set on the
        // adapter that setupListView creates.
        initViews();
        initListener();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeliveryRecordDetailActivity)getActivity()).onFresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((DeliveryRecordDetailActivity)getActivity()).loadMore();
            }
        }, mRvRecord);
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DeliveryRecordDetailAdapter();
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DRecord recordInfo = (DRecord) adapter.getItem(position);
                // Entries whose product id list is empty open nothing. Any entry with at least one
                // id goes to the product detail screen, carrying the entry under "entity".
                if(1>recordInfo.getProductIds().size()){
                    return;
                }
                Intent intent = new Intent(getActivity(), RecordProductDetailActivity.class);
                intent.putExtra("entity",recordInfo);
                getActivity().startActivity(intent);
            }
        });
    }

    /** A failed request stops the refresh spinner, or turns the load-more footer to its retry view. */
    public void loadFailed(boolean isRefresh) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
    }

    public void addDatas(List<DRecord> datas, boolean hasMore,boolean isRefresh) {
        // Replaces the list on a refresh or when nothing is shown yet, and appends otherwise. With
        // 20 entries shown, a load-more page of 20 brings the list to 40, while a refresh
        // returning 20 leaves 20.
        if(0==mAdapter.getItemCount()||isRefresh)
            mAdapter.setNewData(datas);
        else
            mAdapter.addData((Collection<? extends DRecord>) datas);
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // loadMoreComplete readies the footer for the next page; loadMoreEnd then switches it to
        // its end state when the server reports no further page.
        mAdapter.loadMoreComplete();
        if(!hasMore)
            mAdapter.loadMoreEnd();
    }
}
