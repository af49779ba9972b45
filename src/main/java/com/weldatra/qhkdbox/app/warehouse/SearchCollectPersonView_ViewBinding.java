/*
 * Binds and releases the views of SearchCollectPersonView in ButterKnife style. The constructor
 * looks up the navigation bar and the mobile-number field in the given root view and writes them
 * into the target's fields. unbind clears those fields again.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class SearchCollectPersonView_ViewBinding implements Unbinder {
  private SearchCollectPersonView target;

  @UiThread
  public SearchCollectPersonView_ViewBinding(SearchCollectPersonView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_collect_mobile, "field 'mMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCollectPersonView target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mMobile = null;
  }
}
