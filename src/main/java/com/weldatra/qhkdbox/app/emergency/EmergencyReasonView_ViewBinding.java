/*
 * Binds the reason screen's navigation bar and other-question text field into an
 * EmergencyReasonView with ButterKnife, and clears both fields again on unbind.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class EmergencyReasonView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view delegate until unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private EmergencyReasonView target;

  @UiThread
  public EmergencyReasonView_ViewBinding(EmergencyReasonView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the layout must contain both ids.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other_question, "field 'mEtOther'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyReasonView target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtOther = null;
  }
}
