/*
 * Binds the five view fields of InsteadDeliveryExpressView to their layout views by id, and clears
 * them again on unbind.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.qhkdbox.R;

public class InsteadDeliveryExpressView_ViewBinding implements Unbinder {
  private InsteadDeliveryExpressView target;

  @UiThread
  public InsteadDeliveryExpressView_ViewBinding(InsteadDeliveryExpressView target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the field name string is the
    // label used in the failure message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mMonitorBleContainer = Utils.findRequiredViewAsType(source, R.id.instead_delivery_express_monitor_status_container, "field 'mMonitorBleContainer'", BleConnectView.class);
    target.mBtnAssign = Utils.findRequiredViewAsType(source, R.id.instead_delivery_express_btn_assign, "field 'mBtnAssign'", Button.class);
    target.mSelectAllTv = Utils.findRequiredViewAsType(source, R.id.instead_delivery_express_select_all_tv, "field 'mSelectAllTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  /**
   * Clears the stored target first, so a second unbind call throws IllegalStateException instead
   * of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    InsteadDeliveryExpressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the view's references to the layout once it is unbound.
    target.mNavigationBar = null;
    target.mMonitorBleContainer = null;
    target.mBtnAssign = null;
    target.mSelectAllTv = null;
    target.mRecyclerView = null;
  }
}
