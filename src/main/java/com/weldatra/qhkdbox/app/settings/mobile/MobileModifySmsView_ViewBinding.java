/*
 * Connects MobileModifySmsView's annotated fields to views in a layout and releases them again.
 * The constructor finds each view by id under source, checks its type and stores it in the target.
 * unbind clears the same fields and drops the target.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class MobileModifySmsView_ViewBinding implements Unbinder {

  private MobileModifySmsView target;

  @UiThread public MobileModifySmsView_ViewBinding(MobileModifySmsView target, View source) {
    this.target = target;

    // Every lookup is required, so a layout without one of these ids stops the binding with an
    // exception.
    target.mNavigationBar =
        Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'",
            NavigationBar.class);
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.mobile_modify_sms_et,
        "field 'mSmsEt'", EditText.class);
    target.mSmsBtn =
        Utils.findRequiredViewAsType(source, R.id.mobile_modify_sms_btn, "field 'mSmsBtn'",
            Button.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.mobile_modify_confirm_btn,
        "field 'mConfirmBtn'", Button.class);
    target.mSmsAgreementTv =
        Utils.findRequiredViewAsType(source, R.id.mobile_modify_sms_agreement_tv,
            "field 'mSmsAgreementTv'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    MobileModifySmsView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mSmsEt = null;
    target.mSmsBtn = null;
    target.mConfirmBtn = null;
    target.mSmsAgreementTv = null;
  }
}
