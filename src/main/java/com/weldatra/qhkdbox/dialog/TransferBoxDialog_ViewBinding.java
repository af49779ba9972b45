/*
 * Connects TransferBoxDialog to its inflated layout. Each bound field is looked up by id in the
 * source view. The details, close and confirm views get click listeners that all call btnClick,
 * which tells them apart by id. unbind undoes both steps, so the constructor must run once the
 * layout exists and unbind at most once after that.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class TransferBoxDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which then marks the bindings as cleared.
   */
  private TransferBoxDialog target;

  /**
   * The three click views are kept so unbind can detach their listeners; close and confirm have no
   * field in the dialog to reach them by.
   */
  private View detailsView;

  private View closeView;

  private View confirmView;

  @UiThread
  public TransferBoxDialog_ViewBinding(final TransferBoxDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing and names the field in the message, so a layout
    // without one of these views fails at bind time rather than later.
    target.mStatusTransfer = Utils.findRequiredView(source, R.id.status_transfer, "field 'mStatusTransfer'");
    target.mStatusLoading = Utils.findRequiredView(source, R.id.status_loading, "field 'mStatusLoading'");
    target.mStatusSuccess = Utils.findRequiredView(source, R.id.status_success, "field 'mStatusSuccess'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTransferBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_box_count, "field 'mTvTransferBoxCount'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    target.mTvResultBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_result_box_count, "field 'mTvResultBoxCount'", TextView.class);
    View view;
    // One lookup serves both the field and the click; castView checks that the view is a TextView
    // before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_view_details, "field 'mViewDetails' and method 'btnClick'");
    target.mViewDetails = Utils.castView(view, R.id.tv_view_details, "field 'mViewDetails'", TextView.class);
    detailsView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one before
    // calling btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    // Close and confirm only get listeners; the dialog has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'btnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBoxDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog holding views it no longer owns, and removing the
    // listeners stops the views holding the dialog.
    target.mStatusTransfer = null;
    target.mStatusLoading = null;
    target.mStatusSuccess = null;
    target.mTvTitle = null;
    target.mTvTransferBoxCount = null;
    target.mTvMark = null;
    target.mTvResultBoxCount = null;
    target.mViewDetails = null;
    target.mIvLoading = null;

    detailsView.setOnClickListener(null);
    detailsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
