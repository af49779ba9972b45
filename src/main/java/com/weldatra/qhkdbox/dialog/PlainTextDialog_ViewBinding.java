/*
 * Attaches PlainTextDialog's title, message, both buttons and the button row to its fields, and
 * nulls them on unbind. It runs on the UI thread with the inflated content, and unbind works only
 * once.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaTextView;
import com.weldatra.qhkdbox.R;

public class PlainTextDialog_ViewBinding implements Unbinder {
  private PlainTextDialog target;

  @UiThread
  public PlainTextDialog_ViewBinding(PlainTextDialog target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws, naming the quoted field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'mTvPositive'", AlphaTextView.class);
    target.mTvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'mTvNegative'", AlphaTextView.class);
    // The row is looked up without a type check because the field is declared as a plain View.
    target.mLayoutBtn = Utils.findRequiredView(source, R.id.ll_btn, "field 'mLayoutBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlainTextDialog target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvPositive = null;
    target.mTvNegative = null;
    target.mLayoutBtn = null;
  }
}
