/*
 * Fills and clears AboutView's view fields with ButterKnife lookups: the constructor finds each
 * required view by id in the inflated source and assigns it with the expected type, and unbind
 * sets the fields back to null so the delegate stops holding views.
 */
package com.weldatra.qhkdbox.app.settings.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class AboutView_ViewBinding implements Unbinder {
  private AboutView target;

  @UiThread
  public AboutView_ViewBinding(AboutView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutView target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvVersion = null;
  }
}
