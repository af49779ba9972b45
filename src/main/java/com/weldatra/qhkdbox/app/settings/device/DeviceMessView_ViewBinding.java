/*
 * Wires DeviceMessView's annotated fields to views found inside a given root, and later releases
 * them. The constructor resolves each id once, and unbind reverses that by nulling the same seven
 * fields.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DeviceMessView_ViewBinding implements Unbinder {
  private DeviceMessView target;

  @UiThread
  public DeviceMessView_ViewBinding(DeviceMessView target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws with the quoted field name if the id is absent
    // from source or the view has another type, so a layout edit fails here at bind time.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvDeviceState'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvDeviceId'", TextView.class);
    target.mBtnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'mBtnUnbind'", Button.class);
    target.mElectricQuantityTv = Utils.findRequiredViewAsType(source, R.id.activity_device_mess_electric_quantity_tv, "field 'mElectricQuantityTv'", TextView.class);
    target.mElectricQuantityRl = Utils.findRequiredViewAsType(source, R.id.activity_device_mess_electric_quantity_rl, "field 'mElectricQuantityRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a second call finds null and throws;
    // nulling every field stops the delegate from holding the views after unbinding.
    DeviceMessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvDeviceState = null;
    target.mTvDeviceName = null;
    target.mTvDeviceId = null;
    target.mBtnUnbind = null;
    target.mElectricQuantityTv = null;
    target.mElectricQuantityRl = null;
  }
}
