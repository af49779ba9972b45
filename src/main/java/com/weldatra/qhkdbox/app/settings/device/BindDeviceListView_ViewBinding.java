/*
 * Connects BindDeviceListView's annotated fields to views in the inflated layout through
 * ButterKnife lookups, and clears them again on unbind. Each lookup needs a view with the given id
 * and type, and a missing or mismatched view fails with a message that names the field. The header
 * count text view is not handled here, because initRVViews looks it up by hand.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class BindDeviceListView_ViewBinding implements Unbinder {
  private BindDeviceListView target;

  @UiThread
  public BindDeviceListView_ViewBinding(BindDeviceListView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBindDeviceListNotEmptyRl = Utils.findRequiredViewAsType(source, R.id.activity_bind_device_list_not_empty_rl, "field 'mBindDeviceListNotEmptyRl'", RelativeLayout.class);
    target.mBindDeviceListEmptyLl = Utils.findRequiredViewAsType(source, R.id.activity_bind_device_list_empty_ll, "field 'mBindDeviceListEmptyLl'", LinearLayout.class);
    target.mBindDeviceListAddBtn = Utils.findRequiredViewAsType(source, R.id.activity_bind_device_list_add_btn, "field 'mBindDeviceListAddBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceListView target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBindDeviceListNotEmptyRl = null;
    target.mBindDeviceListEmptyLl = null;
    target.mBindDeviceListAddBtn = null;
  }
}
