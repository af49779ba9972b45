/*
 * Connects VerifyCodeDialog to its inflated layout. Each bound field is looked up by id and
 * checked against its type. The back icon and the cancel text get click listeners that both call
 * onClick, which tells them apart by id. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.basics.view.VerifyCodeView;
import com.weldatra.qhkdbox.R;

public class VerifyCodeDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private VerifyCodeDialog target;

  /**
   * Kept only so unbind can detach their listeners, since the dialog has no fields for these two
   * views.
   */
  private View backView;

  private View cancelView;

  @UiThread
  public VerifyCodeDialog_ViewBinding(final VerifyCodeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mInputContainer = Utils.findRequiredViewAsType(source, R.id.ll_verify_input_container, "field 'mInputContainer'", LinearLayout.class);
    target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.rl_verify_loading_container, "field 'mLoadingContainer'", RelativeLayout.class);
    target.mVcvVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.vcv_verify_input, "field 'mVcvVerifyCodeInput'", VerifyCodeView.class);
    target.mStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_verify_status_container, "field 'mStatusContainer'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.aiv_verify_back, "method 'onClick'");
    backView = view;
    // Debouncing ignores a click that arrives too soon after the previous one before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners breaks the links between the dialog and its views in both
    // directions.
    target.mInputContainer = null;
    target.mLoadingContainer = null;
    target.mVcvVerifyCodeInput = null;
    target.mStatusContainer = null;
    target.mIvLoading = null;
    target.mTvDesc = null;
    target.mTvCountDown = null;

    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
