/*
 * Butter Knife binding for CollectRecordNewView: the constructor finds the required navigationbar
 * view in source and stores it in the target's mNavigationBar. unbind later clears that field and
 * the binding's own target reference.
 */
package com.weldatra.qhkdbox.app.record.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CollectRecordNewView_ViewBinding implements Unbinder {
  private CollectRecordNewView target;

  @UiThread
  public CollectRecordNewView_ViewBinding(CollectRecordNewView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectRecordNewView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
