/*
 * Binds the skip button of a SplashTimeTaskView by id; Utils.findRequiredViewAsType fails if that
 * view is missing or is not a Button.
 */
package com.weldatra.qhkdbox.app.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class SplashTimeTaskView_ViewBinding implements Unbinder {
  private SplashTimeTaskView target;

  @UiThread
  public SplashTimeTaskView_ViewBinding(SplashTimeTaskView target, View source) {
    this.target = target;

    target.mSplashTimeTaskSkipBtn = Utils.findRequiredViewAsType(source, R.id.splash_time_task_skip_btn, "field 'mSplashTimeTaskSkipBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashTimeTaskView target = this.target;
    // unbind may run only once: it clears the stored target first, so a second call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashTimeTaskSkipBtn = null;
  }
}
