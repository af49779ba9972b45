/*
 * Serves as the wallet hub. After the base setup, it registers itself as the click listener for
 * the account balance block, the coin balance block and the coupon image. onClick then opens the
 * balance account, recharge or coupon screen, depending on which id was tapped.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.coupon.CouponActivity;
import com.weldatra.qhkdbox.app.wallet.recharge.RechargeActivity;

@MVPRouter(modelDelegate = WalletModel.class, viewDelegate = WalletView.class)
public class WalletActivity extends ActivityPresenterDelegate<WalletModel, WalletView> implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        // Any id other than the three registered ones falls to default and does nothing.
        switch (v.getId())
        {
            case R.id.wallet_account_balance_container_ll:
            {
                Go.startActivity(this,BalanceAccountActivity.class);
                break;
            }

            case R.id.wallet_moon_coin_balance_container_rl:
            {
                Go.startActivity(this, RechargeActivity.class);
                break;
            }

            case R.id.wallet_coupon_iv:
            {
                Go.startActivity(this,CouponActivity.class);
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // One listener serves all three ids, and onClick tells them apart by id.
        mViewDelegate.setOnClickListener(this,R.id.wallet_account_balance_container_ll,
                R.id.wallet_moon_coin_balance_container_rl,R.id.wallet_coupon_iv);
    }
}
