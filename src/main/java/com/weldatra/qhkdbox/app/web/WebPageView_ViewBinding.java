/*
 * Connects WebPageView's two fields to views found by id in source, and clears them again on
 * unbind.
 */
package com.weldatra.qhkdbox.app.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class WebPageView_ViewBinding implements Unbinder {
  private WebPageView target;

  @UiThread
  public WebPageView_ViewBinding(WebPageView target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type throws here.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.mNavigationBar = null;
    target.mWebContainer = null;
  }
}
