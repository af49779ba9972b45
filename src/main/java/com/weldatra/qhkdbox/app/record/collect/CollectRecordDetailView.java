/*
 * Shows the paged entries of one collect record in a pull-to-refresh list with a load-more footer.
 * It forwards both gestures to CollectRecordDetailActivity, which must be the host because the
 * listeners cast getActivity() to it. initWidget builds the adapter in setupListView before
 * initListener attaches the load-more listener to it; reversing that order would hit a null
 * adapter. Tapping an entry that has product ids opens RecordProductDetailActivity with that
 * record.
 */
package com.weldatra.qhkdbox.app.record.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.RecordProductDetailActivity;
import com.weldatra.qhkdbox.app.record.adapter.CollectRecordDetailAdapter;
import com.weldatra.qhkdbox.entity.DRecord;

import java.util.Collection;
import java.util.List;

public class CollectRecordDetailView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_record_list)
    RecyclerView mRvRecord;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private CollectRecordDetailAdapter mAdapter;

    /** A failed request stops the refresh spinner, or turns the load-more footer to its retry view. */
    public void loadFailed(boolean isRefresh) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Rows are replaced when the list is empty or on refresh. Otherwise they are appended after
     * the rows already shown.
     */
    public void addDatas(List<DRecord> firstLevelOrganization, boolean hasNextPage, boolean isRefresh) {
        if (mAdapter.getItemCount() == 0 || isRefresh) {
            mAdapter.setNewData(firstLevelOrganization);

        } else {
            mAdapter.addData((Collection) firstLevelOrganization);
        }

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // loadMoreComplete re-arms the footer for the next page. loadMoreEnd then marks the list
        // finished when the server reports no next page.
        mAdapter.loadMoreComplete();
        if (!hasNextPage)
            mAdapter.loadMoreEnd();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_record_detail;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_record_detail);
        initViews();
        initListener();
    }

    private void initViews() {
        setupListView();
    }


    private void setupListView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new CollectRecordDetailAdapter();
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            DRecord record = (DRecord) adapter.getItem(position);
            // Entries with an empty product-id list do nothing on tap. The same list drives the
            // count row's visibility in the adapter.
            if(1 > record.getProductIds().size()){
                return;
            }
            Intent intent = new Intent(getActivity(), RecordProductDetailActivity.class);
            intent.putExtra("entity",record);
            getActivity().startActivity(intent);
        });
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            ((CollectRecordDetailActivity)getActivity()).onFresh();
        });
        // The load-more listener is bound to mRvRecord so the adapter can detect scrolling to the
        // end of that list.
        mAdapter.setOnLoadMoreListener(() -> {
            ((CollectRecordDetailActivity)getActivity()).loadMore();
        }, mRvRecord);
    }


}
