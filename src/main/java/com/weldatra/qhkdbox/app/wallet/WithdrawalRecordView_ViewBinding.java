/*
 * Butter Knife binding that finds the navigation bar in the inflated root and assigns it to the
 * view's field, then clears that field on unbind.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class WithdrawalRecordView_ViewBinding implements Unbinder {
  private WithdrawalRecordView target;

  @UiThread
  public WithdrawalRecordView_ViewBinding(WithdrawalRecordView target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a NavigationBar.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordView target = this.target;
    // A second unbind is rejected because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
