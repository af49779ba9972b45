/*
 * Connects MobileModifyView's seven annotated fields to views in a layout and later releases them.
 * The constructor looks up each view by id under source, checks its type and assigns it to the
 * target. unbind nulls every one of those fields and forgets the target, so the view delegate's
 * widget fields are null afterwards.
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

public class MobileModifyView_ViewBinding implements Unbinder {

  private MobileModifyView target;

  /**
   * Every lookup is required. A missing id under source stops the binding with an exception, so
   * the layout must contain all seven views.
   */
  @UiThread public MobileModifyView_ViewBinding(MobileModifyView target, View source) {
    this.target = target;

    target.mNavigationBar =
        Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'",
            NavigationBar.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.mobile_modify_id_card_et,
        "field 'mIdCardEt'", EditText.class);
    target.mPhoneNoEt =
        Utils.findRequiredViewAsType(source, R.id.mobile_modify_phone_no_et, "field 'mPhoneNoEt'",
            EditText.class);
    target.mNextBtn =
        Utils.findRequiredViewAsType(source, R.id.mobile_modify_next_btn, "field 'mNextBtn'",
            Button.class);
    target.mAgreementTv =
        Utils.findRequiredViewAsType(source, R.id.mobile_modify_agreement_tv, "field 'mAgreementTv'",
            TextView.class);
    target.mUserAgreementTv =
        Utils.findRequiredViewAsType(source, R.id.activity_mobile_modify_user_agreement_tv,
            "field 'mUserAgreementTv'", TextView.class);
    target.mPrivacyPolicyTv =
        Utils.findRequiredViewAsType(source, R.id.activity_mobile_modify_privacy_policy_tv,
            "field 'mPrivacyPolicyTv'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    MobileModifyView target = this.target;
    // this.target is cleared before the fields, so a repeated unbind hits this check and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mIdCardEt = null;
    target.mPhoneNoEt = null;
    target.mNextBtn = null;
    target.mAgreementTv = null;
    target.mUserAgreementTv = null;
    target.mPrivacyPolicyTv = null;
  }
}
