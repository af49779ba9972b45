/*
 * Binds ExpressCompanyListView's navigation bar from the root view with ButterKnife and clears it
 * on unbind.
 */
package com.weldatra.qhkdbox.app.express;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ExpressCompanyListView_ViewBinding implements Unbinder {
  private ExpressCompanyListView target;

  @UiThread
  public ExpressCompanyListView_ViewBinding(ExpressCompanyListView target, View source) {
    this.target = target;

    // Requires a NavigationBar with id navigationbar in the layout; otherwise binding throws.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressCompanyListView target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
