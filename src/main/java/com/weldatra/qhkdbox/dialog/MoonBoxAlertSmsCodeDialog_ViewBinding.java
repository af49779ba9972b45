/*
 * Binds the SMS-code alert dialog's seven views to its fields from an inflated view tree, and
 * clears them again in unbind. The constructor must run on the UI thread after the layout is
 * inflated. unbind may be called once, after which the dialog's view fields are null.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.view.verificationcode.VerificationCodeView;

public class MoonBoxAlertSmsCodeDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog between binding and unbind; null marks the bindings as cleared.
   */
  private MoonBoxAlertSmsCodeDialog target;

  @UiThread
  public MoonBoxAlertSmsCodeDialog_ViewBinding(MoonBoxAlertSmsCodeDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field name goes into that error.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_alert_close, "field 'mIvClose'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_content_tv, "field 'mContentTv'", TextView.class);
    target.mSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_btn, "field 'mSmsCodeBtn'", Button.class);
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_user_agreement_tv, "field 'mUserAgreementTv'", TextView.class);
    target.mPrivacyPolicyTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_privacy_policy_tv, "field 'mPrivacyPolicyTv'", TextView.class);
    target.mSmsCodeIcv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_icv, "field 'mSmsCodeIcv'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxAlertSmsCodeDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mSmsCodeBtn = null;
    target.mUserAgreementTv = null;
    target.mPrivacyPolicyTv = null;
    target.mSmsCodeIcv = null;
  }
}
