/*
 * Connects the emergency input view's navigation bar, four text fields and commit button to the
 * inflated layout, and clears them all on unbind.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class EmergencyInputInfoView_ViewBinding implements Unbinder {
  private EmergencyInputInfoView target;

  @UiThread
  public EmergencyInputInfoView_ViewBinding(EmergencyInputInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so all six fields
    // are set once the constructor returns.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtSenderName = Utils.findRequiredViewAsType(source, R.id.et_sender_name, "field 'mEtSenderName'", EditText.class);
    target.mEtSenderMobile = Utils.findRequiredViewAsType(source, R.id.et_sender_mobile, "field 'mEtSenderMobile'", EditText.class);
    target.mEtReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'mEtReceiverName'", EditText.class);
    target.mEtReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'mEtReceiverMobile'", EditText.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyInputInfoView target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the view's references to the layout's widgets.
    target.mNavigationBar = null;
    target.mEtSenderName = null;
    target.mEtSenderMobile = null;
    target.mEtReceiverName = null;
    target.mEtReceiverMobile = null;
    target.mBtnCommit = null;
  }
}
