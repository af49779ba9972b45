/*
 * Butter Knife binding for RechargeRecordView: the constructor finds the navigation bar in the
 * source view and assigns it to the target's field, and unbind clears that field and the target
 * reference.
 */
package com.weldatra.qhkdbox.app.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class RechargeRecordView_ViewBinding implements Unbinder {
  private RechargeRecordView target;

  @UiThread
  public RechargeRecordView_ViewBinding(RechargeRecordView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
