/*
 * Fills the input dialog's five view fields from its layout and releases them. Each lookup casts
 * the view to the declared type and throws if the id is missing or the type differs. unbind clears
 * its target before the fields, so a second call throws IllegalStateException, and code that reads
 * these fields afterwards gets null.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class InputTextDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; nulled by unbind so that the binding can be cleared only once.
   */
  private InputTextDialog target;

  @UiThread
  public InputTextDialog_ViewBinding(InputTextDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'mTvPositive'", TextView.class);
    target.mTvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'mTvNegative'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the dialog object lives on.
    target.mTvTitle = null;
    target.mEtContent = null;
    target.mTvTips = null;
    target.mTvPositive = null;
    target.mTvNegative = null;
  }
}
