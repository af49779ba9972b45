/*
 * Binds the result view's navigation bar from the inflated layout, failing if the id is missing or
 * is not a NavigationBar, and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class EmergencyOpenResultView_ViewBinding implements Unbinder {
  private EmergencyOpenResultView target;

  @UiThread
  public EmergencyOpenResultView_ViewBinding(EmergencyOpenResultView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyOpenResultView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails the null check above.
    this.target = null;

    target.mNavigationBar = null;
  }
}
