/*
 * Connects LoginView's eight widget fields to the views of a login layout and later disconnects
 * them. The constructor looks up each field by id in source. ButterKnife's findRequiredViewAsType
 * throws when an id is absent or the view has another type, and its message names the quoted
 * field. unbind sets every field to null so LoginView no longer holds the views, and it may run
 * only once.
 */
package com.weldatra.qhkdbox.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  /**
   * Runs on the UI thread, as the annotation marks; source must be the inflated view tree that
   * contains all eight ids.
   */
  @UiThread
  public LoginView_ViewBinding(LoginView target, View source) {
    this.target = target;

    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'mBtnVerification'", Button.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginView target = this.target;
    // target is cleared before the fields are, so a second unbind finds null and throws rather
    // than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtVerificationCode = null;
    target.mTvAgreement = null;
    target.mBtnVerification = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mTvProtocol = null;
    target.mCbAgree = null;
  }
}
