/*
 * ButterKnife binding for the RFID view: the constructor looks up the navigation bar and the
 * RecyclerView by id and stores them in the view's fields, and unbind clears both.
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

public class InWarehouseWithRfidView_ViewBinding implements Unbinder {
  private InWarehouseWithRfidView target;

  @UiThread
  public InWarehouseWithRfidView_ViewBinding(InWarehouseWithRfidView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and it names the field in its message.
    target.mRvRfid = Utils.findRequiredViewAsType(source, R.id.rv_rfid, "field 'mRvRfid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InWarehouseWithRfidView target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRfid = null;
  }
}
