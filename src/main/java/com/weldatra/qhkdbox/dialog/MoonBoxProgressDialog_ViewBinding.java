/*
 * Attaches MoonBoxProgressDialog's indicator and text view to its fields and nulls them on unbind.
 * The dialog's constructor calls ButterKnife.bind right after setContentView, and that call uses
 * this binding.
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

public class MoonBoxProgressDialog_ViewBinding implements Unbinder {
  private MoonBoxProgressDialog target;

  @UiThread
  public MoonBoxProgressDialog_ViewBinding(MoonBoxProgressDialog target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or of another type.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoading'", AVLoadingIndicatorView.class);
    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tv_loading_text, "field 'mTvLoadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxProgressDialog target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mTvLoadingText = null;
  }
}
