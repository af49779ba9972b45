/*
 * Assigns the navigation bar from the inflated layout to ApplyRefundDepositView and clears it
 * again on unbind. The lookup fails with an error if navigationbar is missing or of another type.
 * A second unbind throws IllegalStateException.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ApplyRefundDepositView_ViewBinding implements Unbinder {
  private ApplyRefundDepositView target;

  @UiThread
  public ApplyRefundDepositView_ViewBinding(ApplyRefundDepositView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundDepositView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
