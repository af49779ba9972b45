/*
 * Runs the refund screen. On creation it registers the refund button and sets the deposit check
 * box from the cached account's deposit amount. The button opens ApplyRefundDepositActivity.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.CacheDataManager;

@MVPRouter(modelDelegate = RefundDepositModel.class, viewDelegate = RefundDepositView.class)
public class RefundDepositActivity extends ActivityPresenterDelegate<RefundDepositModel, RefundDepositView>
    implements View.OnClickListener {

  private void setDatas() {
    // With no cached account the check box keeps its layout state. The amount string goes through
    // Double.parseDouble, which throws on null or non-numeric text; "0.00" gives false and "10"
    // gives true.
    if (CacheDataManager.getInstance().getAccountInfo() != null) {
      // Ticked when the cached account's deposit is above zero.
      mViewDelegate.setCheckedDeposit(Double.parseDouble(CacheDataManager.getInstance().getAccountInfo().getDepositAmount()) > 0);
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.btn_refund) {
      Go.startActivity(this, ApplyRefundDepositActivity.class);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The listener is registered before the cached data is read.
    mViewDelegate.setOnClickListener(this, R.id.btn_refund);
    setDatas();
  }
}
