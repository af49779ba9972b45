/*
 * ButterKnife binding for WithdrawAccountView: the constructor finds the navigation bar and
 * recycler view by id in the source view and assigns them to the target's fields, and unbind
 * clears them. findRequiredViewAsType throws when a view is missing or of another type, naming the
 * field from the description string.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class WithdrawAccountView_ViewBinding implements Unbinder {
  private WithdrawAccountView target;

  @UiThread
  public WithdrawAccountView_ViewBinding(WithdrawAccountView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAccountView target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRecyclerView = null;
  }
}
