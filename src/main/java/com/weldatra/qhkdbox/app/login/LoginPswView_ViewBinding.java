/*
 * Binds the views of LoginPswView by id and clears them again. Each view is found with
 * Utils.findRequiredViewAsType, which fails with the quoted field name if the id is missing or the
 * view has the wrong type.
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

public class LoginPswView_ViewBinding implements Unbinder {
  private LoginPswView target;

  @UiThread
  public LoginPswView_ViewBinding(LoginPswView target, View source) {
    this.target = target;

    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_login_psw, "field 'mEtPsw'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPswView target = this.target;
    // target is set to null below on the first call, so a second unbind throws here. Clearing the
    // fields then drops the view's references to its widgets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtPsw = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mTvProtocol = null;
    target.mCbAgree = null;
  }
}
