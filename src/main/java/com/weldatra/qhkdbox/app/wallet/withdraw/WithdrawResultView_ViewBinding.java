/*
 * Attaches the views of a WithdrawResultView's layout to its fields and later detaches them. The
 * constructor finds six views by id inside the given root view, casts each one to its declared
 * type and assigns it to the target. unbind then forgets the target and sets those same fields
 * back to null. Construction must come before unbind, and unbind works only once per instance.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class WithdrawResultView_ViewBinding implements Unbinder {
  private WithdrawResultView target;

  @UiThread
  public WithdrawResultView_ViewBinding(WithdrawResultView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mMoblieTv = Utils.findRequiredViewAsType(source, R.id.withdraw_result_moblie_tv, "field 'mMoblieTv'", TextView.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.withdraw_result_order_id_tv, "field 'mOrderIdTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_result_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.withdraw_result_date_tv, "field 'mDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawResultView target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBtnSure = null;
    target.mMoblieTv = null;
    target.mOrderIdTv = null;
    target.mMoneyTv = null;
    target.mDateTv = null;
  }
}
