/*
 * Fills the five widget fields of PayDepositView from views found by id under source, and unbind
 * clears them again. findRequiredViewAsType throws if an id is missing or a view has the wrong
 * type, and its message names the quoted field.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class PayDepositView_ViewBinding implements Unbinder {
  private PayDepositView target;

  @UiThread
  public PayDepositView_ViewBinding(PayDepositView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvDepositValue = Utils.findRequiredViewAsType(source, R.id.tv_deposit_value, "field 'mTvDepositValue'", TextView.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_pay_deposit_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDepositView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the view.
    this.target = null;

    target.mNavigationBar = null;
    target.mTvDepositValue = null;
    target.mBtnPay = null;
    target.mRecyclerView = null;
    target.mTvAgreement = null;
  }
}
