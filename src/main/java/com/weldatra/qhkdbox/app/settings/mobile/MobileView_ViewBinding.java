/*
 * Binds MobileView's navigation bar and mobile-number text view from a layout and clears them
 * again. The constructor looks up both views by id under source, and unbind nulls them after
 * dropping the target.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class MobileView_ViewBinding implements Unbinder {

  private MobileView target;

  @UiThread public MobileView_ViewBinding(MobileView target, View source) {
    this.target = target;

    target.mNavigationBar =
        Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'",
            NavigationBar.class);
    target.mTvMobile =
        Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    MobileView target = this.target;
    // Unbinding a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvMobile = null;
  }
}
