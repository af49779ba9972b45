/*
 * Butter Knife binding for CouponView: the constructor looks up the navigation bar and
 * not-use-coupon row by id in the source view and assigns them to the target's fields, and unbind
 * clears them.
 */
package com.weldatra.qhkdbox.app.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CouponView_ViewBinding implements Unbinder {
  private CouponView target;

  @UiThread
  public CouponView_ViewBinding(CouponView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mNotUseCouponRl = Utils.findRequiredViewAsType(source, R.id.activity_coupon_not_use_coupon_rl, "field 'mNotUseCouponRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mNotUseCouponRl = null;
  }
}
