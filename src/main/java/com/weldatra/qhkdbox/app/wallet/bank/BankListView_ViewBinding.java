/*
 * Connects BankListView's navigation bar field to the view with id navigationbar in the given root
 * view, and clears it again on unbind.
 */
package com.weldatra.qhkdbox.app.wallet.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class BankListView_ViewBinding implements Unbinder {
  private BankListView target;

  @UiThread
  public BankListView_ViewBinding(BankListView target, View source) {
    this.target = target;

    // This lookup fails at bind time if the layout has no navigationbar view of type
    // NavigationBar.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
