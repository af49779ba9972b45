/*
 * Finds the launcher's progress bar, progress area and update text by id and assigns them to
 * LauncherView's fields, then nulls them on unbind. The quoted field name in each lookup is what
 * the required-view check reports if an id is missing or the view has another type.
 */
package com.weldatra.qhkdbox.app.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.weldatra.qhkdbox.R;

public class LauncherView_ViewBinding implements Unbinder {
  private LauncherView target;

  @UiThread
  public LauncherView_ViewBinding(LauncherView target, View source) {
    this.target = target;

    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.numberprogressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.mLayoutProgress = Utils.findRequiredView(source, R.id.ll_progress, "field 'mLayoutProgress'");
    target.mUpdateTv = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mUpdateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherView target = this.target;
    // unbind may run once: target is cleared by the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberProgressBar = null;
    target.mLayoutProgress = null;
    target.mUpdateTv = null;
  }
}
