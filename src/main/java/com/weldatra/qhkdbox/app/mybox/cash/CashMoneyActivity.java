/*
 * Shows what can be redeemed and opens CashActivity from its button. It reloads its data on every
 * onResume, so returning from another screen, such as adding a bank card, refreshes the page.
 * After each load it asks the user to add a bank card when there are boxes but no card is bound.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.wallet.withdraw.AddWithdrawBankCardActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.CanCashInfo;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(viewDelegate = CashMoneyView.class, modelDelegate = CashMoneyModel.class)
public class CashMoneyActivity extends ActivityPresenterDelegate<CashMoneyModel, CashMoneyView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.btn_cash_money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        mModelDelegate.reqCash(this, new OnResultListener<CanCashInfo>() {
            @Override
            public void onResult(CanCashInfo data) {
                onCashInfoLoaded(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CashMoneyActivity.this, errorMsg);
            }

            public void onCashInfoLoaded(CanCashInfo info) {
                // When the view delegate is null, neither the page nor the prompt is updated.
                if (mViewDelegate != null) {
                    mViewDelegate.refreshPageDatas(info);
                    showTips(info);
                }
            }
        });
    }

    private void showTips(CanCashInfo info) {
        // The prompt needs both conditions. For example, 2 boxes with needBindCard true shows it,
        // while 0 boxes or a bound card does not.
        if (info.boxNum > 0 && info.needBindCard) {
            new MoonBoxAlertDialog.Builder().setTitle("提醒").setMessage("您还未添加银行卡，无法兑现，是否前往添加？")
                    .setNegativeButton("取  消", null).setPositiveButton("去添加", new MoonBoxAlertDialog.ButtonClickListener() {
                @Override
                public void onDialogButtonClick(DialogFragment mDialog, View mBtn) {
                    Go.startActivity(CashMoneyActivity.this, AddWithdrawBankCardActivity.class);
                }
            }).build().show(getSupportFragmentManager(), "MoonBoxAlertDialog");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cash_money) {
            Go.startActivity(this, CashActivity.class);
        }
    }
}
