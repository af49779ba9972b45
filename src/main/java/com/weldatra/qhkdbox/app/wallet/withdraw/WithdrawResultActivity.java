/*
 * Shows a completed withdrawal: onCreate reads the WithdrawBalance that WithdrawActivity put under
 * "withdraw_balance" and hands it to WithdrawResultView. The confirm button closes the screen.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.WithdrawBalance;

@MVPRouter(viewDelegate = WithdrawResultView.class, modelDelegate = WithdrawResultModel.class)
public class WithdrawResultActivity extends ActivityPresenterDelegate<WithdrawResultModel, WithdrawResultView>
    implements View.OnClickListener {

  private WithdrawBalance mWithdrawBalance;

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_sure) {
      WithdrawResultActivity.this.finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    mWithdrawBalance = (WithdrawBalance) getIntent().getSerializableExtra("withdraw_balance");
    // The balance is handed over before super.onCreate; WithdrawResultView.initWidget fills its
    // text only if the balance is already set.
    mViewDelegate.setWithdrawBalance(mWithdrawBalance);
    super.onCreate(savedInstanceState);
    mViewDelegate.setOnClickListener(this, R.id.btn_sure);
  }
}
