/*
 * Shows production batch numbers in a vertical RecyclerView and closes its activity with the
 * tapped one as the result. The presenter fills the list through addDatas. addDatas needs
 * initWidget to have created the adapter first.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProductionBatchNo;

import java.util.List;

/**
 * 生产批号列表：点一行就把该批号作为 "entity" 返回给调用的界面。
 */
public class SelectProductionBatchNoView extends ViewDelegate {

    private SelectProductionBatchNoAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_production_batch_no;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack((NavigationBar) getRootView().findViewById(R.id.navigationbar),
                R.string.title_select_production_batch_no);
        RecyclerView rv = (RecyclerView) getRootView().findViewById(R.id.rv_production_batch_nos);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectProductionBatchNoAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The cast selects the putExtra overload for the entity type. getItem alone
                // returns Object, which has no matching overload.
                intent.putExtra("entity", (DProductionBatchNo) adapter.getItem(position));
                // The result is set before finish, so the calling screen receives RESULT_OK
                // together with this intent.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    public void addDatas(List<DProductionBatchNo> list) {
        // setNewData replaces the whole list rather than appending to it, so each call shows only
        // the given batches.
        adapter.setNewData(list);
    }
}
