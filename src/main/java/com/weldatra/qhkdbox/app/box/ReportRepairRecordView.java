/*
 * Holds the report form and the record list for ReportRepairRecordActivity. initWidget finds the
 * three inputs and sets up the RecyclerView with a ReportRepairRecordAdapter. After that, the
 * activity reads the inputs through the getters, empties them with clearForm and fills the list
 * with setDatas. All fields are assigned in initWidget, so no other method may be called before
 * it.
 */
package com.weldatra.qhkdbox.app.box;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DRepairRecord;

import java.util.List;

/**
 * 报修表单(箱号、问题描述、维修地址)和下方的报修记录列表
 */
public class ReportRepairRecordView extends ViewDelegate {

    private EditText mEtBoxNo;
    private EditText mEtProblem;
    private EditText mEtAddress;
    private ReportRepairRecordAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_report_repair_record;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Navigation bar with a back button and the repair-report title.
        setNavigationBarBasicStyleWithBack((NavigationBar) getRootView().findViewById(R.id.navigationbar),
                R.string.title_report_repair);
        mEtBoxNo = getRootView().findViewById(R.id.et_repair_box_no);
        mEtProblem = getRootView().findViewById(R.id.et_repair_problem);
        mEtAddress = getRootView().findViewById(R.id.et_repair_address);
        RecyclerView rv = getRootView().findViewById(R.id.rv_repair_record);
        // A vertical LinearLayoutManager, so records stack one per row in the order they are
        // given.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ReportRepairRecordAdapter();
        rv.setAdapter(mAdapter);
    }

    public String getBoxNo() {
        // Trimmed, so "  A1  " comes back as "A1" and spaces alone come back empty, which the
        // activity treats as missing.
        return mEtBoxNo.getText().toString().trim();
    }

    public String getProblemDesc() {
        return mEtProblem.getText().toString().trim();
    }

    public String getAddress() {
        return mEtAddress.getText().toString().trim();
    }

    /**
     * 提交成功后清空表单
     */
    public void clearForm() {
        mEtBoxNo.setText("");
        mEtProblem.setText("");
        mEtAddress.setText("");
    }

    public void setDatas(List<DRepairRecord> records) {
        // Replaces the adapter's data rather than appending to it, so each reload shows only the
        // latest result.
        mAdapter.setNewData(records);
    }
}
