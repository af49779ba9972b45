/*
 * Links DeliveryExpressSuccessView's two annotated fields to views in a layout and releases them
 * later. The constructor looks up each id in source and throws if the view is missing or has the
 * wrong type. unbind sets both fields back to null.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DeliveryExpressSuccessView_ViewBinding implements Unbinder {
  private DeliveryExpressSuccessView target;

  @UiThread
  public DeliveryExpressSuccessView_ViewBinding(DeliveryExpressSuccessView target, View source) {
    this.target = target;

    target.mSuccessBtn = Utils.findRequiredViewAsType(source, R.id.delivery_express_success_btn, "field 'mSuccessBtn'", Button.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryExpressSuccessView target = this.target;
    // target is cleared before the fields, so a second unbind call fails at this check and does
    // not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessBtn = null;
    target.mNavigationBar = null;
  }
}
