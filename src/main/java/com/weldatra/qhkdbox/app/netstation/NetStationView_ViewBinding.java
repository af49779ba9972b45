/*
 * Binds NetStationView's navigation bar field to the navigationbar view in the inflated layout,
 * and clears it again on unbind, following ButterKnife's Unbinder contract.
 */
package com.weldatra.qhkdbox.app.netstation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class NetStationView_ViewBinding implements Unbinder {
  private NetStationView target;

  @UiThread
  public NetStationView_ViewBinding(NetStationView target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a NavigationBar.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetStationView target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
