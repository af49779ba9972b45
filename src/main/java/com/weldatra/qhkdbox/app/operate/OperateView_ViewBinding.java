/*
 * Binds OperateView's grid and navigation bar fields to views in the inflated layout, requiring
 * each id to exist with the right type, and sets both fields to null on unbind.
 */
package com.weldatra.qhkdbox.app.operate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class OperateView_ViewBinding implements Unbinder {
  private OperateView target;

  @UiThread
  public OperateView_ViewBinding(OperateView target, View source) {
    this.target = target;

    target.mRecordListGl = Utils.findRequiredViewAsType(source, R.id.activity_operator_list_gl, "field 'mRecordListGl'", GridLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateView target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordListGl = null;
    target.mNavigationBar = null;
  }
}
