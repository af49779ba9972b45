/*
 * Connects a BoxQRCodeView's widget fields to the views of an inflated layout, and later detaches
 * them. The constructor looks up each widget by resource id under the source view and assigns it,
 * cast to the field's type, to the matching field on the target. unbind clears those fields and
 * the binding's own target reference. The binding is meant to be unbound once: a second call
 * throws.
 */
package com.weldatra.qhkdbox.app.mybox.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class BoxQRCodeView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here is how a repeated unbind is
   * detected.
   */
  private BoxQRCodeView target;

  @UiThread
  public BoxQRCodeView_ViewBinding(BoxQRCodeView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the source hierarchy or the view is
    // not of the given class, so each of the fourteen ids below must exist in the layout with a
    // matching widget type; the quoted field description only words that failure.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mImageViewQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mImageViewQrCode'", ImageView.class);
    target.mViewStubTransfering = Utils.findRequiredViewAsType(source, R.id.viewstub_mybox_transfering, "field 'mViewStubTransfering'", ViewStub.class);
    target.mViewStubAlreadyTransfer = Utils.findRequiredViewAsType(source, R.id.viewstub_mybox_already_transfer, "field 'mViewStubAlreadyTransfer'", ViewStub.class);
    target.mBtnScanTransferBox = Utils.findRequiredViewAsType(source, R.id.btn_scan_transfer_box, "field 'mBtnScanTransferBox'", Button.class);
    target.mTvTransferAgreement = Utils.findRequiredViewAsType(source, R.id.tv_transfer_agreement, "field 'mTvTransferAgreement'", TextView.class);
    target.mTvBoxNumber = Utils.findRequiredViewAsType(source, R.id.tv_box_number, "field 'mTvBoxNumber'", TextView.class);
    target.mTvGetAgain = Utils.findRequiredViewAsType(source, R.id.tv_get_again, "field 'mTvGetAgain'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mImageHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    target.mTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.box_qrcode_total_amount_tv, "field 'mTotalAmountTv'", TextView.class);
    // The class passed here is Button, so the view with this id must be a Button or a subclass of
    // it for the lookup to succeed.
    target.mCashTv = Utils.findRequiredViewAsType(source, R.id.box_qrcode_cash_btn, "field 'mCashTv'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxQRCodeView target = this.target;
    // Copying the target to a local and nulling the field before clearing makes unbind one-shot:
    // the next call finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every widget field drops the target's references to the layout's views once the
    // layout is torn down.
    target.mNavigationBar = null;
    target.mImageViewQrCode = null;
    target.mViewStubTransfering = null;
    target.mViewStubAlreadyTransfer = null;
    target.mBtnScanTransferBox = null;
    target.mTvTransferAgreement = null;
    target.mTvBoxNumber = null;
    target.mTvGetAgain = null;
    target.mTvTips = null;
    target.mImageHead = null;
    target.mTvName = null;
    target.mTvExpressCompany = null;
    target.mTotalAmountTv = null;
    target.mCashTv = null;
  }
}
