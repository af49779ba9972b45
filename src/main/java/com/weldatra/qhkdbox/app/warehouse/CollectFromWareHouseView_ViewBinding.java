/*
 * Connects CollectFromWareHouseView's two annotated fields to views found by id under the given
 * root, and clears them again on unbind.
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

public class CollectFromWareHouseView_ViewBinding implements Unbinder {
  private CollectFromWareHouseView target;

  @UiThread
  public CollectFromWareHouseView_ViewBinding(CollectFromWareHouseView target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field name labels the error when
    // it does not.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTextPersonName = Utils.findRequiredViewAsType(source, R.id.text_collect_person, "field 'mTextPersonName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFromWareHouseView target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the delegate's references to the views.
    target.mNavigationBar = null;
    target.mTextPersonName = null;
  }
}
