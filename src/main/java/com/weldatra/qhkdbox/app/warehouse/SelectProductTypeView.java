/*
 * Product-type picker built on a RecyclerView inside a SwipeRefreshLayout. Pull-to-refresh and
 * load-more requests go to the hosting SelectProductTypeActivity, which answers through addDatas
 * or loadFailed. Tapping a row returns that DProduct to the caller under the entity extra, with
 * result -1 (Activity.RESULT_OK), and closes the screen.
 */
package com.weldatra.qhkdbox.app.warehouse;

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
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.List;

public class SelectProductTypeView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_products)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private SelectProductTypeAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_product_type;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_ptoduct_types);
        initViews();
        initListener();
    }


    private void initViews() {
        setupListView();

    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SelectProductTypeActivity)getActivity()).onFresh();
            }
        });
        // Attaching load-more to mRv lets the adapter call onLoadMoreRequested as the list scrolls
        // toward its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((SelectProductTypeActivity)getActivity()).loadMore();
            }
        }, mRv);
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectProductTypeAdapter();
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DProduct entity= (DProduct) adapter.getItem(position);
                Intent intent=new Intent();
                intent.putExtra("entity", entity);
                getActivity().setResult(-1,intent);
                getActivity().finish();
            }
        });

    }

    /** A failed request stops the refresh spinner, or turns the load-more footer to its retry view. */
    public void loadFailed(boolean isRefresh) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
    }

    public void addDatas(List<DProduct> list,boolean hasNextPage,boolean isRefresh) {
        // Replaces the data on a refresh or when the adapter reports no items, and otherwise
        // appends. For example, page 1 replaces, page 2 appends, and a pull-to-refresh replaces
        // both with page 1 again.
        if(adapter.getItemCount()==0||isRefresh){
            adapter.setNewData(list);
        }else {
            adapter.addData(list);
        }
        if(swipeRefreshLayout!=null&&swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        // loadMoreComplete ends the current load-more. When the server reports no next page,
        // loadMoreEnd then marks the list as finished, so no further load-more is requested.
        adapter.loadMoreComplete();
        if(!hasNextPage){
            adapter.loadMoreEnd();
        }
    }
}
