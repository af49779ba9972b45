/*
 * Connects ReturnToWareHouseView's navigation bar and person-name TextView fields to the views
 * with matching ids under a root view, and clears them again. The constructor fails with the
 * quoted field name if a view is missing or of the wrong type. unbind may run only once and throws
 * if it is called again.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ReturnToWareHouseView_ViewBinding implements Unbinder {
  private ReturnToWareHouseView target;

  @UiThread
  public ReturnToWareHouseView_ViewBinding(ReturnToWareHouseView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTextPersonName = Utils.findRequiredViewAsType(source, R.id.text_return_person, "field 'mTextPersonName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnToWareHouseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTextPersonName = null;
  }
}
