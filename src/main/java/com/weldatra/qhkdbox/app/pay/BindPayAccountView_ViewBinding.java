/*
 * Points the navigation bar and Alipay row fields of a BindPayAccountView at the views with
 * matching ids under a source view, and sets them back to null on unbind.
 */
package com.weldatra.qhkdbox.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class BindPayAccountView_ViewBinding implements Unbinder {
  private BindPayAccountView target;

  @UiThread
  public BindPayAccountView_ViewBinding(BindPayAccountView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mAliPayRl = Utils.findRequiredViewAsType(source, R.id.bind_pay_account_alipay_rl, "field 'mAliPayRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPayAccountView target = this.target;
    // A second unbind throws because the first call clears the target reference before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mAliPayRl = null;
  }
}
