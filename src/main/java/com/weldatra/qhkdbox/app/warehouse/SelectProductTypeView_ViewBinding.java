/*
 * Binds the navigation bar, RecyclerView and SwipeRefreshLayout of SelectProductTypeView from the
 * given root view into its fields. unbind nulls all three again.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class SelectProductTypeView_ViewBinding implements Unbinder {
  private SelectProductTypeView target;

  @UiThread
  public SelectProductTypeView_ViewBinding(SelectProductTypeView target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or the view has a
    // different type. The quoted field name is used in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductTypeView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.swipeRefreshLayout = null;
  }
}
