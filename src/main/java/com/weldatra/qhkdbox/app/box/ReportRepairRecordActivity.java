/*
 * Runs the repair-report screen. The model delegate sends the requests, the view delegate holds
 * the form and the record list, and this activity connects the two. Opening the screen loads the
 * record list. Tapping submit validates the box number and the problem, sends the report, and on
 * success clears the form and loads the list again so the new report appears. Every server failure
 * shows up only as a bottom toast with the error text.
 */
package com.weldatra.qhkdbox.app.box;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DRepairRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 报修：填写箱号和问题提交报修，下方列出本人的报修记录。操作管理页"报修"入口(所有账号可用)打开，不带参数。
 */
@MVPRouter(modelDelegate = ReportRepairRecordModel.class, viewDelegate = ReportRepairRecordView.class)
public class ReportRepairRecordActivity extends ActivityPresenterDelegate<ReportRepairRecordModel, ReportRepairRecordView>
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the submit button is routed to onClick; the record list is fetched once here and
        // again after each successful report.
        mViewDelegate.setOnClickListener(this, R.id.btn_repair_submit);
        loadRecords();
    }

    private void loadRecords() {
        // The page's items replace whatever the list was showing, so a reload never duplicates
        // rows.
        mModelDelegate.reqRepairRecords(this, new OnResultListener<PagesBean<DRepairRecord>>() {
            @Override
            public void onResult(PagesBean<DRepairRecord> result) {
                mViewDelegate.setDatas(result.getItems());
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(ReportRepairRecordActivity.this, error);
            }
        });
    }

    private void report() {
        // The view returns trimmed text, so a box number made only of spaces counts as empty; the
        // box number is checked before the problem, so at most one toast shows per tap.
        if (TextUtils.isEmpty(mViewDelegate.getBoxNo())) {
            ToastUtils.showCommonToastFromBottom(this, "请录入箱号");
            return;
        }
        if (TextUtils.isEmpty(mViewDelegate.getProblemDesc())) {
            ToastUtils.showCommonToastFromBottom(this, "请描述问题");
            return;
        }
        // The address is not checked and may be sent empty; the getters are read again here, after
        // validation has passed.
        mModelDelegate.reqReportRepair(this, mViewDelegate.getBoxNo(), mViewDelegate.getProblemDesc(),
                mViewDelegate.getAddress(), new OnResultListener<String>() {
                    @Override
                    public void onResult(String result) {
                        // The toast shows the text the server returned; clearing and then
                        // reloading leaves an empty form above a list that includes the new
                        // report.
                        ToastUtils.showCommonToastFromBottom(ReportRepairRecordActivity.this, result);
                        mViewDelegate.clearForm();
                        loadRecords();
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtils.showCommonToastFromBottom(ReportRepairRecordActivity.this, error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_repair_submit) {
            report();
        }
    }
}
