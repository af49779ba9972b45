/*
 * Connects the chooser view's navigation bar field to the inflated layout, and clears that field
 * again on unbind.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class WillDeliveryView_ViewBinding implements Unbinder {
  private WillDeliveryView target;

  @UiThread
  public WillDeliveryView_ViewBinding(WillDeliveryView target, View source) {
    this.target = target;

    // ButterKnife throws here if the layout lacks this id or the view is not a NavigationBar, so
    // the field is never left null after construction.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WillDeliveryView target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
