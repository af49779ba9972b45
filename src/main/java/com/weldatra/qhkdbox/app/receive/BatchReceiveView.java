/*
 * Screen view for batch receiving. It binds the layout widgets, lists a box's goods in a
 * ReceiveBatchAdapter and keeps the total-count label equal to the size of the adapter's list. The
 * activity pushes a scanned box in through setBoxData and reads the box number back through
 * getBoxNum.
 */
package com.weldatra.qhkdbox.app.receive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.delivery.adapter.ReceiveBatchAdapter;
import com.weldatra.qhkdbox.entity.ReProductBean;

import java.util.List;

public class BatchReceiveView extends ViewDelegate {

    /**
     * Made visible by setBoxData once a box's goods list has arrived.
     */
    @BindView(R.id.ll_box_item)
    LinearLayout mLlBoxItem;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_box_num)
    TextView mTvBoxNum;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNum;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    private ReceiveBatchAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_receive_batch;
    }

    @Override
    public void initWidget(Bundle bundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_receive_batch_goods);
        // initViews must run first: it creates mAdapter, and initListener attaches the click
        // listener to that adapter.
        initViews();
        initListener();
    }

    private void initListener() {
        // 子控件点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete_num: {
                        // The item is removed from the adapter's own list and only that row is
                        // animated. The total count is then refreshed so it stays in step with
                        // the list.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position);
                        setTotalNum();
                        break;
                    }
                }
            }
        });
    }

    private void initViews() {
        setupListView();
    }

    private void setTotalNum() {
        // Prepending "" turns the count into text; passing the bare int to setText would be taken
        // as a string resource id.
        mTvTotalNum.setText("" + mAdapter.getData().size());
    }

    private void setupListView() {
        mRvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ReceiveBatchAdapter(true);
        mRvGoods.setAdapter(mAdapter);
    }

    /**
     * Returns the list the adapter itself holds, the same list the delete handler removes rows
     * from.
     */
    public List<ReProductBean> getList() {
        return mAdapter.getData();
    }

    /**
     * Counts through the adapter, which for BaseQuickAdapter also includes any header, footer or
     * empty view, so it can differ from getList().size().
     */
    public int getListSize() {
        return mAdapter.getItemCount();
    }

    public void setBoxData(String boxNo, List<ReProductBean> items) {
        mLlBoxItem.setVisibility(View.VISIBLE);
        mTvBoxNum.setText(boxNo);
        // Replaces the whole list, so scanning a second box shows only that box's goods; the total
        // is refreshed right after.
        mAdapter.setNewData(items);
        setTotalNum();
    }

    public String getBoxNum() {
        // Before any scan this returns whatever text the layout gives the field, which
        // toDeliveryBox treats as missing.
        return mTvBoxNum.getText().toString();
    }
}
