/*
 * Connects OutWarehouseWithRfidView's navigation bar and RecyclerView fields to the views with
 * matching ids under a root view, and clears them again. The constructor fails with the quoted
 * field name if a view is missing or of the wrong type. unbind may run only once and throws if it
 * is called again.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class OutWarehouseWithRfidView_ViewBinding implements Unbinder {
  private OutWarehouseWithRfidView target;

  @UiThread
  public OutWarehouseWithRfidView_ViewBinding(OutWarehouseWithRfidView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvRfid = Utils.findRequiredViewAsType(source, R.id.rv_rfid, "field 'mRvRfid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutWarehouseWithRfidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRfid = null;
  }
}
