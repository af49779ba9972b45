/*
 * Attaches the spannable alert dialog's five views (close icon, title, content, OK button and
 * cancel label) to its fields, and nulls them on unbind. It must be constructed on the UI thread
 * with the inflated content view, and unbind works once only.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.qhkdbox.R;

public class MoonBoxAlertSpannableDialog_ViewBinding implements Unbinder {
  private MoonBoxAlertSpannableDialog target;

  @UiThread
  public MoonBoxAlertSpannableDialog_ViewBinding(MoonBoxAlertSpannableDialog target,
      View source) {
    this.target = target;

    // Lookups throw, naming the quoted field, if an id is missing or maps to another type; the
    // order of these lines does not matter.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'mTvContent'", TextView.class);
    target.mAbtnOk = Utils.findRequiredViewAsType(source, R.id.abtn_ok, "field 'mAbtnOk'", AlphaButton.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_alert_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.iv_alert_close, "field 'mTvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxAlertSpannableDialog target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mAbtnOk = null;
    target.mTvCancel = null;
    target.mTvClose = null;
  }
}
