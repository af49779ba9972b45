/*
 * Connects a MoonBoxAlertDialog to its inflated layout. The constructor looks up each of the five
 * views by id in source, checks its type and stores it in the dialog's field, and unbind clears
 * those fields again. The two must be called in that order, once each, on the UI thread.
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

public class MoonBoxAlertDialog_ViewBinding implements Unbinder {
  private MoonBoxAlertDialog target;

  @UiThread
  public MoonBoxAlertDialog_ViewBinding(MoonBoxAlertDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'mTvContent'", TextView.class);
    target.mAbtnOk = Utils.findRequiredViewAsType(source, R.id.abtn_ok, "field 'mAbtnOk'", AlphaButton.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_alert_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.iv_alert_close, "field 'mTvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxAlertDialog target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mAbtnOk = null;
    target.mTvCancel = null;
    target.mTvClose = null;
  }
}
