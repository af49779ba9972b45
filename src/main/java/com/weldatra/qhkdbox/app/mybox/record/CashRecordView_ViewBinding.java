/*
 * Binds the navigation bar of a CashRecordView from its inflated layout when constructed, and
 * clears that reference again on unbind, after which this binding cannot be used again.
 */
package com.weldatra.qhkdbox.app.mybox.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CashRecordView_ViewBinding implements Unbinder {
  private CashRecordView target;

  @UiThread
  public CashRecordView_ViewBinding(CashRecordView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashRecordView target = this.target;
    // A second unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
