/*
 * Finds the navigation bar of SelectOutWarehouseView in the given root view and writes it into the
 * view's field. unbind nulls it again, and a repeated unbind throws because target was cleared on
 * the first call.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class SelectOutWarehouseView_ViewBinding implements Unbinder {
  private SelectOutWarehouseView target;

  @UiThread
  public SelectOutWarehouseView_ViewBinding(SelectOutWarehouseView target, View source) {
    this.target = target;

    // The lookup fails at bind time if the id is absent or the view is not a NavigationBar.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOutWarehouseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
