/*
 * Attaches the eight views of a WithdrawView's layout to its fields and detaches them again. The
 * constructor looks up each id under the given root view, casts the view to the field's type and
 * stores it on the target. unbind clears the target reference first and then nulls every field.
 * The constructor must run before unbind, and unbind can run only once.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class WithdrawView_ViewBinding implements Unbinder {
  private WithdrawView target;

  @UiThread
  public WithdrawView_ViewBinding(WithdrawView target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another type fails here with the
    // field named in the message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mWithdrawAgreementTv = Utils.findRequiredViewAsType(source, R.id.withdraw_agreement_tv, "field 'mWithdrawAgreementTv'", TextView.class);
    target.mCashAllTv = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_all_tv, "field 'mCashAllTv'", TextView.class);
    target.mAllMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_all_money_tv, "field 'mAllMoneyTv'", TextView.class);
    target.mTypeMoneyEt = Utils.findRequiredViewAsType(source, R.id.withdraw_type_money_et, "field 'mTypeMoneyEt'", EditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmBtn'", Button.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.withdraw_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNamtTv = Utils.findRequiredViewAsType(source, R.id.withdraw_name_tv, "field 'mNamtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawView target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mWithdrawAgreementTv = null;
    target.mCashAllTv = null;
    target.mAllMoneyTv = null;
    target.mTypeMoneyEt = null;
    target.mConfirmBtn = null;
    target.mIconIv = null;
    target.mNamtTv = null;
  }
}
