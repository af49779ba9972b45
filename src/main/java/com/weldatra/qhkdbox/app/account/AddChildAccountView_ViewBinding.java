/*
 * ButterKnife binding for AddChildAccountView: the constructor looks up each annotated view by id
 * in the inflated layout and assigns it to the matching field. unbind() reverses this, clearing
 * the stored target and nulling every field so the view's widgets are no longer referenced.
 */
package com.weldatra.qhkdbox.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class AddChildAccountView_ViewBinding implements Unbinder {
  private AddChildAccountView target;

  @UiThread
  public AddChildAccountView_ViewBinding(AddChildAccountView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given type; the quoted field name appears in that error.
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.et_add_mobile, "field 'mEditTextMobile'", EditText.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.et_add_name, "field 'mEditTextName'", EditText.class);
    target.mEditTextMsg = Utils.findRequiredViewAsType(source, R.id.et_add_verification_code, "field 'mEditTextMsg'", EditText.class);
    target.mEditTextPlace = Utils.findRequiredViewAsType(source, R.id.et_add_net_place, "field 'mEditTextPlace'", EditText.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_add_confirm, "field 'mButton'", Button.class);
    target.mBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'mBtnVerification'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildAccountView target = this.target;
    // The target is taken and then cleared, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the delegate no longer holds the widgets after unbinding.
    target.mEditTextMobile = null;
    target.mEditTextName = null;
    target.mEditTextMsg = null;
    target.mEditTextPlace = null;
    target.mNavigationBar = null;
    target.mButton = null;
    target.mBtnVerification = null;
  }
}
