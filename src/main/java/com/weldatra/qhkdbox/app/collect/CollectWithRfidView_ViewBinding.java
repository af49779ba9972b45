/*
 * Connects a CollectWithRfidView's navigation bar, mobile field and name checkbox to views in the
 * inflated layout by resource id and disconnects them again. A missing view fails when the
 * constructor runs. unbind nulls the three fields and the stored target.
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

public class CollectWithRfidView_ViewBinding implements Unbinder {
  private CollectWithRfidView target;

  @UiThread
  public CollectWithRfidView_ViewBinding(CollectWithRfidView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'mEtReceiverMobile'", EditText.class);
    target.mChecBoxName = Utils.findRequiredViewAsType(source, R.id.chechbox_name, "field 'mChecBoxName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectWithRfidView target = this.target;
    // A cleared target marks the binding as already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtReceiverMobile = null;
    target.mChecBoxName = null;
  }
}
