/*
 * Binds the five views of a MoonBoxAlertLevelDialog. The constructor finds each one by id inside
 * source, casts it to the field's type and assigns it to the dialog, and unbind nulls the same
 * fields. Every lookup is required, so the ids and types must match the dialog_moonbox_alert_level
 * layout.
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

public class MoonBoxAlertLevelDialog_ViewBinding implements Unbinder {
  private MoonBoxAlertLevelDialog target;

  @UiThread
  public MoonBoxAlertLevelDialog_ViewBinding(MoonBoxAlertLevelDialog target, View source) {
    this.target = target;

    // Throws on a missing id or a view of another type, quoting the field name given here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'mTvContent'", TextView.class);
    target.mAbtnOk = Utils.findRequiredViewAsType(source, R.id.abtn_ok, "field 'mAbtnOk'", AlphaButton.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_alert_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.iv_alert_close, "field 'mTvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxAlertLevelDialog target = this.target;
    // Guards against unbinding twice: target becomes null right after this check, so a repeat call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mAbtnOk = null;
    target.mTvCancel = null;
    target.mTvClose = null;
  }
}
