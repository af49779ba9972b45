/*
 * Points the navigation bar field of a PayAccountInfoView at the view with the navigationbar id
 * under the source view, and releases it on unbind.
 */
package com.weldatra.qhkdbox.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class PayAccountInfoView_ViewBinding implements Unbinder {
  private PayAccountInfoView target;

  @UiThread
  public PayAccountInfoView_ViewBinding(PayAccountInfoView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAccountInfoView target = this.target;
    // Calling unbind twice throws, since the first call sets the target to null before clearing
    // the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
