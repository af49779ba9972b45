/*
 * Lets the user choose a reason and cancel a cash redemption. On creation it turns off
 * pull-to-refresh and load-more, loads the reason list from the model and preselects its first
 * entry. Clicking a row moves the single selection, shows or hides the free-text field, and
 * updates reasonStr. The confirm button sends reasonStr through CancelCashModel.cancel. On success
 * it posts a NeedToRefresh event, closes CashSuccessActivity and finishes, while a failure only
 * shows a toast.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CancelReason;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(viewDelegate = CancelCashView.class, modelDelegate = CancelCashModel.class)
public class CancelCashActivity extends RVActivityPresenterDelegate<CancelCashModel, CancelCashView, CancelReason.Item> implements View.OnClickListener {
    /**
     * The reason list as last loaded. Its items' check flags hold the single selection drawn by
     * the list.
     */
    private List<CancelReason.Item> reasons;
    /**
     * The text sent as the cancel reason. It is set to the first reason on load and updated on
     * each row click.
     */
    private String reasonStr;
    /**
     * The last clicked reason. It is null until the user clicks a row.
     */
    private CancelReason.Item mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The reason list is loaded only once, so pull-to-refresh and load-more are switched off.
        RV_ClosePullRefreshFunction();
        RV_CloseLoadingMoreFunction();

        reasons = new ArrayList<>();

        getCancelReason();

        mViewDelegate.setOnClickListener(this, R.id.cancel_cash_btn_confirm_refund, R.id.cancel_cash_tv_cancel);
    }

    private void cancel() {
        // the additional text is typed after the item was selected, so read it again here
        if (mReason != null && mReason.needAdditional.booleanValue()) {
            reasonStr = "其他原因:" + mViewDelegate.getAdditionalReason();
        }
        // On failure only a toast is shown and the screen stays open, so the confirm button can be
        // pressed again.
        mModelDelegate.cancel(this, reasonStr, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean data) {
                onCancelSuccess(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CancelCashActivity.this, errorMsg);
            }

            public void onCancelSuccess(SuccessNoneBean data) {
                // NeedToRefresh is posted through RxBus before finishing. CashSuccessActivity is
                // also closed if it is in ActivityStackManager's stack.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(CancelCashActivity.this, "取消兑现成功");
                ActivityStackManager.getInstance().finishActivity(CashSuccessActivity.class);
                finish();
            }
        });
    }

    private void getCancelReason() {
        mModelDelegate.getCancelReason(this, new OnResultListener<CancelReason>() {
            @Override
            public void onResult(CancelReason data) {
                onReasonLoaded(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CancelCashActivity.this, errorMsg);
            }

            public void onReasonLoaded(CancelReason reason) {
                reasons = reason.contents;
                // The first reason is preselected both here and through the check flags below.
                // Because mReason stays null until a click, cancel sends this content unchanged.
                reasonStr = reasons.get(0).content;
                for (int i = 0; i < reasons.size(); i++) {
                    if (i != 0) {
                        reasons.get(i).check = false;
                    } else {
                        reasons.get(i).check = true;
                    }
                }
                // refreshPageData hands the items to the list view, with the first row checked.
                mViewDelegate.refreshPageData(reasons);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_cash_btn_confirm_refund) {
            cancel();
        } else if (view.getId() == R.id.cancel_cash_tv_cancel) {
            finish();
        }
    }

    @Override
    public void onRecyclerViewItemClick(CancelReason.Item mReason, int position) {
        this.mReason = mReason;
        for (int i = 0; i < reasons.size(); i++) {
            // Only the clicked position stays checked. For example, clicking position 2 of three
            // reasons leaves the flags false, false, true.
            reasons.get(i).check = i == position;
        }
        this.mReason.check = true;
        // For reasons that need additional text, the fixed prefix is joined with the field's text
        // as it is at click time.
        reasonStr = mReason.needAdditional.booleanValue() ? "其他原因:" + mViewDelegate.getAdditionalReason() : mReason.content;
        // Shows the text field for reasons that need additional text and hides it for the others.
        mViewDelegate.refreshEdit(mReason.needAdditional);
        // The whole list is reset so that every row's checkbox redraws from the updated flags.
        RV_ClearAllDataAndAddDataList(reasons);
    }

    /**
     * Left empty because load-more and pull-to-refresh are disabled in onCreate.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Long clicks on a reason have no action.
     */
    @Override
    public void onRecyclerViewItemLongClick(CancelReason.Item mReason, int position) {
    }

    @Override
    public void onRefresh() {
    }
}
