/*
 * Wires RegisterView's widget fields to the views of an inflated layout and clears them again. The
 * constructor looks up each id under source and stores the cast view in the matching field of
 * target. unbind nulls every field and drops target, so it can succeed only once per binding.
 */
package com.weldatra.qhkdbox.app.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class RegisterView_ViewBinding implements Unbinder {
  private RegisterView target;

  @UiThread
  public RegisterView_ViewBinding(RegisterView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type. The layout and these ids must therefore stay in step.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'mEtMobile'", EditText.class);
    target.mBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_register_verification, "field 'mBtnVerification'", Button.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtCode'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'mEtName'", EditText.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'mEtPsw'", EditText.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_register_company, "field 'mTvCompany'", TextView.class);
    target.mLvCompany = Utils.findRequiredViewAsType(source, R.id.lv_register_company, "field 'mLvCompany'", ListView.class);
    target.mTvOrganize = Utils.findRequiredViewAsType(source, R.id.tv_register_organize, "field 'mTvOrganize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterView target = this.target;
    // A second unbind throws here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding no longer holds the view object.
    this.target = null;

    target.mNavigationBar = null;
    target.mEtMobile = null;
    target.mBtnVerification = null;
    target.mEtCode = null;
    target.mEtName = null;
    target.mEtPsw = null;
    target.mTvCompany = null;
    target.mLvCompany = null;
    target.mTvOrganize = null;
  }
}
