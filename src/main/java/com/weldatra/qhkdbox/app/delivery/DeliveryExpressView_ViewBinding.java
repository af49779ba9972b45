/*
 * Fills DeliveryExpressView's seven annotated view fields from a root view and clears them again
 * in unbind. The view delegate can use those fields only after the constructor has finished. Each
 * lookup throws if its id is missing from source or the view has another type, so the layout and
 * these ids must stay in step. After unbind the fields are null, and any later use of them fails.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.view.SlideToUnlockView;

public class DeliveryExpressView_ViewBinding implements Unbinder {
  private DeliveryExpressView target;

  @UiThread
  public DeliveryExpressView_ViewBinding(DeliveryExpressView target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a lookup fails.
    target.mMonitorContainer = Utils.findRequiredViewAsType(source, R.id.delivery_express_monitor_container, "field 'mMonitorContainer'", LinearLayout.class);
    target.mMonitorBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_delivery_express_monitor_box_count, "field 'mMonitorBoxCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mBleMonitorStatusContainer = Utils.findRequiredViewAsType(source, R.id.delivery_express_monitor_status_container, "field 'mBleMonitorStatusContainer'", BleConnectView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.delivery_express_monitor_header_container, "field 'mHeaderView'", RelativeLayout.class);
    target.mSlideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slide_delivery_express_finish, "field 'mSlideToUnlockView'", SlideToUnlockView.class);
    target.mTvEmergency = Utils.findRequiredViewAsType(source, R.id.delivery_express_tv_emergency, "field 'mTvEmergency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryExpressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a repeated unbind throws at the check above instead of
    // running twice.
    this.target = null;

    target.mMonitorContainer = null;
    target.mMonitorBoxCount = null;
    target.mRecyclerView = null;
    target.mBleMonitorStatusContainer = null;
    target.mHeaderView = null;
    target.mSlideToUnlockView = null;
    target.mTvEmergency = null;
  }
}
