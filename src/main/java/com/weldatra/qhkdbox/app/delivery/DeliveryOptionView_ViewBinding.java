/*
 * Binds DeliveryOptionView's navigation bar and its two option rows by id, and clears them in
 * unbind. Each lookup throws if the id is missing from source or the view has another type.
 * mNavigationBarRightIv is not handled here, because the view creates it itself.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DeliveryOptionView_ViewBinding implements Unbinder {
  private DeliveryOptionView target;

  @UiThread
  public DeliveryOptionView_ViewBinding(DeliveryOptionView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mDirectlyLl = Utils.findRequiredViewAsType(source, R.id.delivery_option_directly_ll, "field 'mDirectlyLl'", LinearLayout.class);
    target.mInsteadLl = Utils.findRequiredViewAsType(source, R.id.delivery_option_instead_ll, "field 'mInsteadLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryOptionView target = this.target;
    // The first unbind sets target to null, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mDirectlyLl = null;
    target.mInsteadLl = null;
  }
}
