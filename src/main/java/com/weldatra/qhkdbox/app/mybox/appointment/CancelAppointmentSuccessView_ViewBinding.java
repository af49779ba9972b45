/*
 * Connects CancelAppointmentSuccessView's six view fields to the views inside a root view and
 * later clears them. The constructor looks up each id in source and casts the view to the field's
 * type, failing with an exception that names the field if a view is missing or has the wrong type.
 * unbind may run only once: it drops the target first, so a second call throws, then sets every
 * field back to null.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CancelAppointmentSuccessView_ViewBinding implements Unbinder {
  private CancelAppointmentSuccessView target;

  @UiThread
  public CancelAppointmentSuccessView_ViewBinding(CancelAppointmentSuccessView target,
      View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_time_tv, "field 'mTimeTv'", TextView.class);
    target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_order_tv, "field 'mOrderTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_user_name_tv, "field 'mNameTv'", TextView.class);
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_contact_tv, "field 'mContactTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_address_tv, "field 'mAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAppointmentSuccessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches repeat calls.
    this.target = null;

    target.mNavigationBar = null;
    target.mTimeTv = null;
    target.mOrderTv = null;
    target.mNameTv = null;
    target.mContactTv = null;
    target.mAddressTv = null;
  }
}
