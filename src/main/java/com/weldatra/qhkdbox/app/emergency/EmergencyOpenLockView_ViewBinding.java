/*
 * Binds the lock-opening view's navigation bar and connection widget from the inflated layout, and
 * clears them on unbind. The constructor fails if either id is missing or has the wrong view type.
 * unbind may run once: a second call throws IllegalStateException because target is already null.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.qhkdbox.R;

public class EmergencyOpenLockView_ViewBinding implements Unbinder {
  private EmergencyOpenLockView target;

  @UiThread
  public EmergencyOpenLockView_ViewBinding(EmergencyOpenLockView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBleConnectView = Utils.findRequiredViewAsType(source, R.id.emergency_open_lock_blv_status, "field 'mBleConnectView'", BleConnectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyOpenLockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.mNavigationBar = null;
    target.mBleConnectView = null;
  }
}
