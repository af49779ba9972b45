/*
 * Wires a MoonBoxAlertNewDialog to its layout. The constructor finds five required views by id in
 * source, checks each type and stores it in the matching dialog field, and unbind sets those
 * fields back to null. Construction must come before unbind, and unbind may run only once.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class MoonBoxAlertNewDialog_ViewBinding implements Unbinder {
  private MoonBoxAlertNewDialog target;

  @UiThread
  public MoonBoxAlertNewDialog_ViewBinding(MoonBoxAlertNewDialog target, View source) {
    this.target = target;

    target.mAlertNewTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_new_title_tv, "field 'mAlertNewTitleTv'", TextView.class);
    target.mxAlertNewContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_new_content_tv, "field 'mxAlertNewContentTv'", TextView.class);
    // The view with the close_iv id goes into mAlertNewCloseIv, which the dialog uses as its
    // cancel icon; iv_alert_close, bound below, is the separate close icon.
    target.mAlertNewCloseIv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_new_close_iv, "field 'mAlertNewCloseIv'", ImageView.class);
    target.mAlertNewOkIv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_new_ok_iv, "field 'mAlertNewOkIv'", ImageView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.iv_alert_close, "field 'mTvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxAlertNewDialog target = this.target;
    // target is null after the first unbind, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlertNewTitleTv = null;
    target.mxAlertNewContentTv = null;
    target.mAlertNewCloseIv = null;
    target.mAlertNewOkIv = null;
    target.mTvClose = null;
  }
}
