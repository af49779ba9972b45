/*
 * Connects CashMoneyView's three widget fields to views found by id in a source view, and sets
 * them back to null on unbind. The fields are usable only between construction and unbind, and
 * unbind succeeds only once per binding.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CashMoneyView_ViewBinding implements Unbinder {
  private CashMoneyView target;

  @UiThread
  public CashMoneyView_ViewBinding(CashMoneyView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of these ids breaks construction. The quoted field name appears in that
    // failure message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBtnCashMoney = Utils.findRequiredViewAsType(source, R.id.btn_cash_money, "field 'mBtnCashMoney'", Button.class);
    target.mTvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashMoneyView target = this.target;
    // The line below nulls target, so a second unbind finds null here and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBtnCashMoney = null;
    target.mTvCashMoney = null;
  }
}
