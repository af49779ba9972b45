/*
 * Binds and releases the navigation bar field of a BoxDetailView in the ButterKnife style. The
 * constructor finds the view in the given source view and stores it on the target. unbind clears
 * both the field and the stored target.
 */
package com.weldatra.qhkdbox.app.mybox.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class BoxDetailView_ViewBinding implements Unbinder {
  private BoxDetailView target;

  @UiThread
  public BoxDetailView_ViewBinding(BoxDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has this id or it is not a NavigationBar, and the
    // quoted field name is used in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxDetailView target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
