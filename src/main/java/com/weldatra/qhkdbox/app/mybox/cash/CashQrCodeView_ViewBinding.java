/*
 * Binds CashQrCodeView's seven widget fields to views looked up by id in the given source view,
 * and clears all of them on unbind. The fields are valid only between construction and unbind;
 * unbind works once and throws after that.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CashQrCodeView_ViewBinding implements Unbinder {
  private CashQrCodeView target;

  @UiThread
  public CashQrCodeView_ViewBinding(CashQrCodeView target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the stated widget type; otherwise it
    // throws, naming the quoted field.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.cash_qr_code_tv_time, "field 'mTvTime'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.cash_qr_code_iv_qr, "field 'mImageView'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.cash_qr_tv_name, "field 'mTvName'", TextView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.cash_qr_tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.cash_qr_code_tv_amt, "field 'mTvMoney'", TextView.class);
    target.mTvBoxNumber = Utils.findRequiredViewAsType(source, R.id.cash_qr_tv_box_number, "field 'mTvBoxNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashQrCodeView target = this.target;
    // Repeat calls throw here, because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views go with their layout; refreshView after this point
    // would hit null fields.
    target.mNavigationBar = null;
    target.mTvTime = null;
    target.mImageView = null;
    target.mTvName = null;
    target.mTvBankNumber = null;
    target.mTvMoney = null;
    target.mTvBoxNumber = null;
  }
}
