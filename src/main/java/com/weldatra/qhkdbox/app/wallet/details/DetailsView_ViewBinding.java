/*
 * Connects DetailsView's navigation bar and date label fields to their views in the given root
 * view, and nulls both on unbind.
 */
package com.weldatra.qhkdbox.app.wallet.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DetailsView_ViewBinding implements Unbinder {
  private DetailsView target;

  @UiThread
  public DetailsView_ViewBinding(DetailsView target, View source) {
    this.target = target;

    // Both lookups fail at bind time if the layout lacks the id or the view has a different type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvCurDate = Utils.findRequiredViewAsType(source, R.id.tv_cur_date, "field 'mTvCurDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsView target = this.target;
    // target is nulled on the first unbind, so a repeat call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvCurDate = null;
  }
}
