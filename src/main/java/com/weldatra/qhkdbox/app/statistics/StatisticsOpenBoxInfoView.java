/*
 * View for the open-box detail screen. It sets up a navigation bar with back and a vertical list
 * backed by StatisticsOpenBoxInfoAdapter. It offers setters for the two count labels and addDatas
 * for products. The adapter is created in initWidget, so addDatas may only be called after widget
 * setup.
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
import com.weldatra.qhkdbox.app.statistics.adapter.StatisticsOpenBoxInfoAdapter;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StatisticsOpenBoxInfoView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_statistics)
    RecyclerView mRv;

    @BindView(R.id.tv_all_open_num)
    TextView mTvAllOpenNum;
    /**
     * This is the label bound to tv_open_num; setOpenBoxNum writes to it.
     */
    @BindView(R.id.tv_open_num)
    TextView mTvStoreNum;

    private StatisticsOpenBoxInfoAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_statistics_open_box_info;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_statistics_open_box);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StatisticsOpenBoxInfoAdapter();
        mRv.setAdapter(adapter);
    }

    public void setAllOpenBoxNum(String num) {
        mTvAllOpenNum.setText(num);
    }

    public void setOpenBoxNum(String num) {
        mTvStoreNum.setText(num);
    }

    /**
     * Does nothing for an empty list. Otherwise it compares each incoming product's id with every
     * row already in the adapter and returns early when no product is new. Example: the adapter
     * holds ids 1 and 2; adding [1, 2] returns, while adding [2, 3] goes on to the adapter call.
     * The nested scan costs incoming count times row count.
     */
    public void addDatas(List<DProduct> products) {
        if (products.size() <= 0) {
            return;
        }
        List<DProduct> tmp = new ArrayList<>();
        for (DProduct o : products) {
            boolean flag = false;
            for (int i = 0; i < adapter.getItemCount(); i ++) {
                DProduct old = adapter.getItem(i);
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
        adapter.addData((Collection) products);
    }
}
