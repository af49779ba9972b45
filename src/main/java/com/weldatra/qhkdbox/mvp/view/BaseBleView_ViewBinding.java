/*
 * Binds BaseBleView's status view by id from source, and clears it on unbind.
 */
package com.weldatra.qhkdbox.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.qhkdbox.R;

public class BaseBleView_ViewBinding implements Unbinder {
  private BaseBleView target;

  @UiThread
  public BaseBleView_ViewBinding(BaseBleView target, View source) {
    this.target = target;

    // Required view: a missing id or a view of another type throws here.
    target.mBleConnectView = Utils.findRequiredViewAsType(source, R.id.collect_blv_status_container, "field 'mBleConnectView'", BleConnectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind throws at the check above.
    this.target = null;

    target.mBleConnectView = null;
  }
}
