/*
 * Binds the six layout views AddWithdrawBankCardView uses, looking each up by id in the source
 * view and casting it to the field's type, and unbind clears them again. findRequiredViewAsType
 * fails when an id is absent or the type does not match, naming the field in its message. unbind
 * may run once only; a second call throws IllegalStateException because target is already null.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class AddWithdrawBankCardView_ViewBinding implements Unbinder {
  /**
   * Bound view delegate; set to null in unbind, which marks the bindings as cleared.
   */
  private AddWithdrawBankCardView target;

  @UiThread
  public AddWithdrawBankCardView_ViewBinding(AddWithdrawBankCardView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", EditText.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr_withdraw_bank, "field 'mIvQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWithdrawBankCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.mNavigationBar = null;
    target.mEtName = null;
    target.mEtCardNo = null;
    target.mTvBank = null;
    target.mBtnConfirm = null;
    target.mIvQr = null;
  }
}
