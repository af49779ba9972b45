/*
 * Binds and releases the views of SearchReturnPersonView in ButterKnife style. The constructor
 * finds the navigation bar and the return mobile-number field in the root view and stores them in
 * the target's fields. unbind sets both back to null.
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

public class SearchReturnPersonView_ViewBinding implements Unbinder {
  private SearchReturnPersonView target;

  @UiThread
  public SearchReturnPersonView_ViewBinding(SearchReturnPersonView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_return_mobile, "field 'mMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchReturnPersonView target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mMobile = null;
  }
}
