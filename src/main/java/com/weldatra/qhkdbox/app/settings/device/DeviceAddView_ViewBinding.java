/*
 * Connects DeviceAddView's two annotated fields to views in the inflated layout. The constructor
 * finds each view by id and type and assigns it, failing if a view is missing or has another type.
 * unbind clears both fields and the stored target; a second call throws IllegalStateException
 * because the target is already null.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DeviceAddView_ViewBinding implements Unbinder {
  private DeviceAddView target;

  @UiThread
  public DeviceAddView_ViewBinding(DeviceAddView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mDeviceAddHintTv = Utils.findRequiredViewAsType(source, R.id.activity_device_add_hint_tv, "field 'mDeviceAddHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mDeviceAddHintTv = null;
  }
}
