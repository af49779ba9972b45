/*
 * Connects DepositPayResultView's three widget fields to views found by id under the given root,
 * and nulls them again on unbind. The quoted field name in each lookup is what the required-view
 * check reports if an id is missing or the view has another type.
 */
package com.weldatra.qhkdbox.app.guide.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DepositPayResultView_ViewBinding implements Unbinder {
  private DepositPayResultView target;

  @UiThread
  public DepositPayResultView_ViewBinding(DepositPayResultView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mGlivAddress = Utils.findRequiredViewAsType(source, R.id.gliv_address, "field 'mGlivAddress'", GroupListItemAccessoryView.class);
    target.mGlivPhone = Utils.findRequiredViewAsType(source, R.id.gliv_phone, "field 'mGlivPhone'", GroupListItemAccessoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositPayResultView target = this.target;
    // unbind may run once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mGlivAddress = null;
    target.mGlivPhone = null;
  }
}
