/*
 * Binds the verification dialog's view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts the view to the field's
 * type. Utils.findRequiredViewAsType throws when a view is absent or has another type, and names
 * the field in its message. unbind nulls the stored target before anything else, so a second call
 * throws IllegalStateException; it then sets every bound field on the dialog to null so the dialog
 * keeps no views after teardown.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.VerifyCodeView;
import com.weldatra.basics.view.tick.TickView;
import com.weldatra.qhkdbox.R;

public class DeliveryVerifyCodeDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; set to null by unbind, which marks this binding as used.
   */
  private DeliveryVerifyCodeDialog target;

  @UiThread
  public DeliveryVerifyCodeDialog_ViewBinding(DeliveryVerifyCodeDialog target, View source) {
    this.target = target;

    // Each lookup is independent, and a single missing id aborts binding with an exception before
    // the later fields are set.
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.ll_verify_input_container, "field 'inputContainer'", LinearLayout.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.ll_verify_status_container, "field 'statusContainer'", LinearLayout.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.vcv_verify_input, "field 'verifyCodeView'", VerifyCodeView.class);
    target.tickView = Utils.findRequiredViewAsType(source, R.id.tick_view_progress, "field 'tickView'", TickView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.delivery_dialog_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSendMess = Utils.findRequiredViewAsType(source, R.id.delivery_dialog_send_mess, "field 'mTvSendMess'", TextView.class);
    target.mTvSendVoice = Utils.findRequiredViewAsType(source, R.id.delivery_dialog_send_mess_voice, "field 'mTvSendVoice'", TextView.class);
    target.mTvAnd = Utils.findRequiredViewAsType(source, R.id.delivery_dialog_send_mess_and, "field 'mTvAnd'", TextView.class);
    target.mTvSendMessFirst = Utils.findRequiredViewAsType(source, R.id.delivery_dialog_send_mess_first, "field 'mTvSendMessFirst'", TextView.class);
    target.mCancelFl = Utils.findRequiredViewAsType(source, R.id.delivery_verify_cancel_fl, "field 'mCancelFl'", FrameLayout.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.delivery_dialog_tv_mobile, "field 'mTvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryVerifyCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, dialog methods that touch these views fail with a null reference; for example,
    // showLoading reads inputContainer.
    target.inputContainer = null;
    target.statusContainer = null;
    target.verifyCodeView = null;
    target.tickView = null;
    target.mTvStatus = null;
    target.mTvSendMess = null;
    target.mTvSendVoice = null;
    target.mTvAnd = null;
    target.mTvSendMessFirst = null;
    target.mCancelFl = null;
    target.mTvMobile = null;
  }
}
