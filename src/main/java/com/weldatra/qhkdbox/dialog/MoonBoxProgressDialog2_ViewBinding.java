/*
 * Attaches the loading indicator and text view of MoonBoxProgressDialog2 to its fields, and nulls
 * both on unbind. Construction must happen on the UI thread with the inflated content, and unbind
 * may be called only once.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MoonBoxProgressDialog2_ViewBinding implements Unbinder {
  private MoonBoxProgressDialog2 target;

  @UiThread
  public MoonBoxProgressDialog2_ViewBinding(MoonBoxProgressDialog2 target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoading'", AVLoadingIndicatorView.class);
    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tv_loading_text, "field 'mTvLoadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxProgressDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mTvLoadingText = null;
  }
}
