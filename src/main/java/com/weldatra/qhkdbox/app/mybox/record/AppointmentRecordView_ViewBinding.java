/*
 * Binds AppointmentRecordView's navigation bar field to the view with the navigationbar id and
 * clears it on unbind, which throws when called a second time.
 */
package com.weldatra.qhkdbox.app.mybox.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class AppointmentRecordView_ViewBinding implements Unbinder {
  private AppointmentRecordView target;

  @UiThread
  public AppointmentRecordView_ViewBinding(AppointmentRecordView target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a NavigationBar.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentRecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
