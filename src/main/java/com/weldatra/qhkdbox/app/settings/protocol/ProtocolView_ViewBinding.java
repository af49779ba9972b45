/*
 * Binds ProtocolView's navigation bar from the inflated layout on construction and clears it on
 * unbind. findRequiredViewAsType throws if the view is missing or of another type, and a second
 * unbind throws IllegalStateException.
 */
package com.weldatra.qhkdbox.app.settings.protocol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ProtocolView_ViewBinding implements Unbinder {
  private ProtocolView target;

  @UiThread
  public ProtocolView_ViewBinding(ProtocolView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
