/*
 * Connects ApplyRefundResultView's navigation bar and three group-list rows to the views of an
 * inflated layout, and clears those fields on unbind.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ApplyRefundResultView_ViewBinding implements Unbinder {
  private ApplyRefundResultView target;

  @UiThread
  public ApplyRefundResultView_ViewBinding(ApplyRefundResultView target, View source) {
    this.target = target;

    // Each lookup checks both the id and the class and fails with an error that names the field. A
    // layout missing any of these four ids therefore fails at bind time rather than on first use.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mGlivUser = Utils.findRequiredViewAsType(source, R.id.gliv_apply_user, "field 'mGlivUser'", GroupListItemAccessoryView.class);
    target.mGlivAmount = Utils.findRequiredViewAsType(source, R.id.gliv_apply_amount, "field 'mGlivAmount'", GroupListItemAccessoryView.class);
    target.mGlivDate = Utils.findRequiredViewAsType(source, R.id.gliv_apply_date, "field 'mGlivDate'", GroupListItemAccessoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundResultView target = this.target;
    // unbind is allowed only once. The target is nulled first so this object no longer refers to
    // the view, then every bound field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mGlivUser = null;
    target.mGlivAmount = null;
    target.mGlivDate = null;
  }
}
