/*
 * Fills the three widget fields of RefundDepositView from views found by id under source, and
 * unbind clears them again. A missing id or a view of the wrong type makes findRequiredViewAsType
 * throw, naming the field.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class RefundDepositView_ViewBinding implements Unbinder {
  private RefundDepositView target;

  @UiThread
  public RefundDepositView_ViewBinding(RefundDepositView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_refund_deposit_agreement, "field 'mTvAgreement'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_deposit, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDepositView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the view.
    this.target = null;

    target.mNavigationBar = null;
    target.mTvAgreement = null;
    target.mCheckBox = null;
  }
}
