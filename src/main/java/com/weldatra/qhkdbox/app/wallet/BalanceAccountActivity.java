/*
 * Shows the balance account screen from the cached account info and sends the withdraw button to
 * one of two screens. If no withdraw account is on record, it opens the account binding screen;
 * otherwise it opens the withdraw screen. onCreate fills the view once from the cache after the
 * base setup, then routes the button's clicks to onClick.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.pay.BindAccountInfoActivity;
import com.weldatra.qhkdbox.app.wallet.withdraw.WithdrawActivity;
import com.weldatra.qhkdbox.utils.CacheDataManager;

/**
 * 余额账户
 *
 */
@MVPRouter(modelDelegate = BalanceAccountModel.class, viewDelegate = BalanceAccountView.class)
public class BalanceAccountActivity extends ActivityPresenterDelegate<BalanceAccountModel, BalanceAccountView>
        implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_balance_account_withdraw_tv:

                // TextUtils.isEmpty counts both null and "" as missing, so either case makes the
                // user bind an account before withdrawing.
                if (TextUtils.isEmpty(CacheDataManager.getInstance().getAccountInfo().getWithdrawAccount())) {
                    Go.startActivity(this,BindAccountInfoActivity.class);
                } else {
                    Intent intent = new Intent(this, WithdrawActivity.class);
                    Go.startActivity(this, intent);
                }


                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only place the view gets account data, so the screen shows the cache as it
        // was when the screen was created.
        mViewDelegate.refreshAccountData(CacheDataManager.getInstance().getAccountInfo());
        mViewDelegate.setOnClickListener(this, R.id.main_balance_account_withdraw_tv);
    }
}
