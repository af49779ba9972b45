/*
 * Connects BalanceAccountView's layout fields to the views found by id under the root view, and
 * clears them again on unbind. The constructor looks up each required view and casts it to the
 * field's type. Each binding can be unbound only once.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class BalanceAccountView_ViewBinding implements Unbinder {
  private BalanceAccountView target;

  @UiThread
  public BalanceAccountView_ViewBinding(BalanceAccountView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout that drops or retypes one of these ids therefore fails at bind time.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mWithDrawTv = Utils.findRequiredViewAsType(source, R.id.main_balance_account_withdraw_tv, "field 'mWithDrawTv'", TextView.class);
    target.mTotalBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_account_total_balance_tv, "field 'mTotalBalanceTv'", TextView.class);
    target.mAccountInfoTv = Utils.findRequiredViewAsType(source, R.id.balance_account_info_tv, "field 'mAccountInfoTv'", TextView.class);
    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.balance_account_record_rv, "field 'mRecordRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceAccountView target = this.target;
    // Because target is cleared before the fields, a second unbind finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mWithDrawTv = null;
    target.mTotalBalanceTv = null;
    target.mAccountInfoTv = null;
    target.mRecordRv = null;
  }
}
