/*
 * Binds CancelSubscribeView's navigation bar and extra-text box by id from the root view, failing
 * with an exception that names the field if either is missing or has the wrong type. unbind can
 * run only once: it clears the target before the fields, so a repeat call throws.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CancelSubscribeView_ViewBinding implements Unbinder {
  private CancelSubscribeView target;

  @UiThread
  public CancelSubscribeView_ViewBinding(CancelSubscribeView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.cancel_subscribe_et_other, "field 'mEtOther'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelSubscribeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtOther = null;
  }
}
