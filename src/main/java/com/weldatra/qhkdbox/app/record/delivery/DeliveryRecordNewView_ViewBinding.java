/*
 * Butter Knife binding for DeliveryRecordNewView: the constructor finds the required navigationbar
 * view in source and puts it in the target's mNavigationBar. unbind clears that field along with
 * the binding's target.
 */
package com.weldatra.qhkdbox.app.record.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DeliveryRecordNewView_ViewBinding implements Unbinder {
  private DeliveryRecordNewView target;

  @UiThread
  public DeliveryRecordNewView_ViewBinding(DeliveryRecordNewView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryRecordNewView target = this.target;
    // Calling unbind again finds target null and throws, so clearing happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
