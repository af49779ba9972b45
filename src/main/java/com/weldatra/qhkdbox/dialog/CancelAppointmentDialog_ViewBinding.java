/*
 * Binds the dialog's web container and confirm button from the inflated layout, and clears both on
 * unbind.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class CancelAppointmentDialog_ViewBinding implements Unbinder {
  private CancelAppointmentDialog target;

  @UiThread
  public CancelAppointmentDialog_ViewBinding(CancelAppointmentDialog target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the layout or the view has the wrong type, so
    // the layout must provide a FrameLayout and a Button under these ids.
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
    target.mBtnKnown = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_appointment_btn_known, "field 'mBtnKnown'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAppointmentDialog target = this.target;
    // Prevents a second unbind: target is set to null first, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContainer = null;
    target.mBtnKnown = null;
  }
}
