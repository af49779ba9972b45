/*
 * Binds the two edit texts and the verify button, and routes clicks on the verify button and the
 * cancel text view to the dialog's onClick through debouncing listeners. The two clicked views are
 * held in fields so that unbind can remove their listeners and drop all references.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.qhkdbox.R;

public class ChangeMobileDialog_ViewBinding implements Unbinder {
  private ChangeMobileDialog target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View verifyCodeView;

  private View cancelView;

  @UiThread
  public ChangeMobileDialog_ViewBinding(final ChangeMobileDialog target, View source) {
    this.target = target;

    target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mEtIdNo'", EditText.class);
    target.mEtNewMobileNo = Utils.findRequiredViewAsType(source, R.id.et_new_mobile_no, "field 'mEtNewMobileNo'", EditText.class);
    View view;
    // The verify view is both a bound field and a click source, so it is looked up once and then
    // cast to AlphaButton.
    view = Utils.findRequiredView(source, R.id.abtn_change_mobile_verify_code, "field 'mAbtnVerifyCode' and method 'onClick'");
    target.mAbtnVerifyCode = Utils.castView(view, R.id.abtn_change_mobile_verify_code, "field 'mAbtnVerifyCode'", AlphaButton.class);
    verifyCodeView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before forwarding the
    // click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cancel view has no field on the dialog and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_change_mobile_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtIdNo = null;
    target.mEtNewMobileNo = null;
    target.mAbtnVerifyCode = null;

    // Removing the listeners stops clicks made after unbind from reaching a dialog whose fields
    // are already null.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
