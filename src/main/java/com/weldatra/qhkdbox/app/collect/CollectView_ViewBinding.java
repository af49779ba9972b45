/*
 * Connects a CollectView's three widget fields to views in an inflated layout and later
 * disconnects them. The constructor looks each view up by resource id in the source view and
 * stores it in the target's field, and a missing view fails at construction. unbind nulls the same
 * fields and drops the target.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CollectView_ViewBinding implements Unbinder {
  private CollectView target;

  @UiThread
  public CollectView_ViewBinding(CollectView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'mEtReceiverMobile'", EditText.class);
    target.mChecBoxName = Utils.findRequiredViewAsType(source, R.id.chechbox_name, "field 'mChecBoxName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectView target = this.target;
    // The stored target doubles as the bound flag, so unbind succeeds once and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtReceiverMobile = null;
    target.mChecBoxName = null;
  }
}
