/*
 * Binds mViewPager of a SplashView to splash_vp_container. unbind clears the stored target before
 * nulling the field, so a second unbind throws IllegalStateException.
 */
package com.weldatra.qhkdbox.app.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class SplashView_ViewBinding implements Unbinder {
  private SplashView target;

  @UiThread
  public SplashView_ViewBinding(SplashView target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent or its view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.splash_vp_container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
