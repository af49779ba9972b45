/*
 * Looks up the navigationbar view in the given root and stores it in EmergencyRuleView's
 * mNavigationBar; unbind clears that field and the stored target.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class EmergencyRuleView_ViewBinding implements Unbinder {
  private EmergencyRuleView target;

  @UiThread
  public EmergencyRuleView_ViewBinding(EmergencyRuleView target, View source) {
    this.target = target;

    // Throws if the layout has no view with id navigationbar of type NavigationBar.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyRuleView target = this.target;
    // The first unbind set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
