/*
 * Shows a record's product ids in a vertical RecyclerView under a navigation bar with a back
 * button. initWidget creates the layout manager and RecordProductDetailAdapter, and addDatas
 * forwards ids to that adapter.
 */
package com.weldatra.qhkdbox.app.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.adapter.RecordProductDetailAdapter;

import java.util.List;

public class RecordProductDetailView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.rv_record_products)
    RecyclerView mRvProducts;
    private RecordProductDetailAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_record_product_detail;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_or_collect_product_detail);

        initViews();
    }

    /**
     * mAdapter is created in initWidget, so this must be called after initWidget or it throws
     * NullPointerException.
     */
    public void addDatas(List<String> productIds) {
        mAdapter.addData(productIds);
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        // A LinearLayoutManager lays rows out vertically by default, and a RecyclerView shows
        // nothing without a layout manager.
        mRvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new RecordProductDetailAdapter();
        mRvProducts.setAdapter(mAdapter);
    }
}
