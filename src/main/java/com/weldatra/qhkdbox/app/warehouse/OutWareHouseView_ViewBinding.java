/*
 * Binds the navigation bar from the layout into the view delegate and clears it on unbind.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class OutWareHouseView_ViewBinding implements Unbinder {
  private OutWareHouseView target;

  @UiThread public OutWareHouseView_ViewBinding(OutWareHouseView target, View source) {
    this.target = target;

    // Throws if no NavigationBar with id navigationbar exists in the layout, instead of leaving
    // the field null.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'",
        NavigationBar.class);
  }

  @CallSuper @Override public void unbind() {
    OutWareHouseView target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
