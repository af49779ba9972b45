/*
 * Lets the user pick one cancellation reason from a list fetched from the server, optionally with
 * typed text, and submits it. onCreate turns off paging and requests the list; the result marks
 * the first reason selected, a row tap moves the selection, and the confirm button sends
 * reasonStr. The fields reasons, mReason and reasonStr hold the selection state shared by these
 * steps. On success it opens CancelAppointmentSuccessActivity with the same "subscribe_netstation"
 * extra this screen received.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CancelReason;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = CancelSubscribeModel.class, viewDelegate = CancelSubscribeView.class)
public class CancelSubscribeActivity extends RVActivityPresenterDelegate<CancelSubscribeModel, CancelSubscribeView, CancelReason.Item>
        implements View.OnClickListener {

    /**
     * The Item objects are shared with the adapter, so their check flags are changed in place.
     */
    private List<CancelReason.Item> reasons;
    /**
     * Both this and reasonStr stay null until the list loads or a row is tapped.
     */
    private CancelReason.Item mReason;
    private String reasonStr;

    /**
     * 取消预约
     */
    private void cancel() {
        // 其他原因的补充内容在提交时读取，以包含选择后输入的文字
        if (mReason != null && mReason.needAdditional) {
            reasonStr = "其他原因:" + mViewDelegate.getAdditionalReason();
        }
        mModelDelegate.cancel(this, reasonStr, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean bean) {
                ToastUtils.showCommonToastFromBottom(CancelSubscribeActivity.this, "取消预约成功");
                Intent intent = new Intent(CancelSubscribeActivity.this, CancelAppointmentSuccessActivity.class);
                // Passed through unchanged; if this screen got no such extra, the success screen
                // skips filling its details.
                intent.putExtra("subscribe_netstation", getIntent().getSerializableExtra("subscribe_netstation"));
                Go.startActivityAndFinishSelf(CancelSubscribeActivity.this, intent);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CancelSubscribeActivity.this, msg);
            }
        });
    }

    /**
     * 获取取消预约的原因
     */
    private void getCancelReason() {
        mModelDelegate.getCancelReason(this, new OnResultListener<CancelReason>() {
            @Override
            public void onResult(CancelReason bean) {
                reasons = bean.contents;
                // The first reason starts checked, and mReason and reasonStr are set to it so
                // confirming at once sends that reason.
                for (int i = 0; i < reasons.size(); i++) {
                    if (i != 0) {
                        reasons.get(i).check = false;
                    } else {
                        reasons.get(i).check = true;
                        mReason = reasons.get(i);
                        // For an item that needs extra text, this holds the prefix plus whatever
                        // the box contains now; cancel() rebuilds it at submit time so that later
                        // typing is included.
                        reasonStr = (!mReason.needAdditional) ? mReason.content : "其他原因:" + mViewDelegate.getAdditionalReason();
                        mViewDelegate.refreshEdit(mReason.needAdditional);
                    }
                }
                // Adds the list to the adapter; refreshPageData appends rather than replaces.
                mViewDelegate.refreshPageData(reasons);
            }
            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CancelSubscribeActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_subscribe_btn_confirm_refund) {
            cancel();
        } else if (v.getId() == R.id.cancel_subscribe_tv_cancel) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list comes in a single request, so pull refresh and load more are off, and onRefresh
        // and onLoadMore do nothing.
        RV_ClosePullRefreshFunction();
        RV_CloseLoadingMoreFunction();
        reasons = new ArrayList<>();
        // Runs after reasons is set; the callback replaces it with the server list.
        getCancelReason();
        mViewDelegate.setOnClickListener(this, R.id.cancel_subscribe_btn_confirm_refund,
                R.id.cancel_subscribe_tv_cancel);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(CancelReason.Item entity, int position) {
        // Keeps exactly one row checked: tapping position 2 of four rows leaves the flags false,
        // false, true, false.
        mReason = entity;
        for (int i = 0; i < reasons.size(); i++) {
            reasons.get(i).check = i == position ? true : false;
        }
        mReason.check = true;
        reasonStr = (!mReason.needAdditional) ? mReason.content : "其他原因:" + mViewDelegate.getAdditionalReason();
        mViewDelegate.refreshEdit(mReason.needAdditional);
        // Sets the adapter data again from the same list so that every row rebinds its checkbox.
        RV_ClearAllDataAndAddDataList(reasons);
    }

    @Override
    public void onRecyclerViewItemLongClick(CancelReason.Item entity, int position) {

    }
}
