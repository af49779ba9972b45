/*
 * Connects the fields of MakeBoxAppointmentSuccessView to child views of a source view, following
 * ButterKnife's Unbinder contract. The constructor looks up eight views by resource id and stores
 * each in the matching target field. unbind forgets the target and nulls the same eight fields,
 * and it may succeed only once per instance.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class MakeBoxAppointmentSuccessView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private MakeBoxAppointmentSuccessView target;

  @UiThread
  public MakeBoxAppointmentSuccessView_ViewBinding(MakeBoxAppointmentSuccessView target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view has another type, so binding fails at once rather than leaving a null
    // field.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.make_appointment_success_container, "field 'mScrollView'", ScrollView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mProductsRv = Utils.findRequiredViewAsType(source, R.id.make_appointment_appointment_success_rv, "field 'mProductsRv'", RecyclerView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_success_address_tv, "field 'mAddressTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_success_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_success_qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.activity_make_box_appointment_state_tv, "field 'mStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeBoxAppointmentSuccessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind reaches the null check above and
    // throws.
    this.target = null;

    // Nulling the fields lets the views be released even while the target object is still held.
    target.mNavigationBar = null;
    target.mScrollView = null;
    target.mMapView = null;
    target.mProductsRv = null;
    target.mAddressTv = null;
    target.mPhoneTv = null;
    target.mQrCodeIv = null;
    target.mStateTv = null;
  }
}
