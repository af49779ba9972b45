/*
 * Connects SettingsView's fields to the views in an inflated layout. The constructor looks up each
 * required view by id, checks its type and stores it in the matching field. unbind nulls those
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.weldatra.qhkdbox.app.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class SettingsView_ViewBinding implements Unbinder {
  private SettingsView target;

  @UiThread
  public SettingsView_ViewBinding(SettingsView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different class.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mGlivClearCache = Utils.findRequiredViewAsType(source, R.id.gliv_clear_cache, "field 'mGlivClearCache'", GroupListItemAccessoryView.class);
    target.mGlivBoxState = Utils.findRequiredViewAsType(source, R.id.gliv_box_state, "field 'mGlivBoxState'", GroupListItemAccessoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsView target = this.target;
    // Clearing target below makes this check fail on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mGlivClearCache = null;
    target.mGlivBoxState = null;
  }
}
