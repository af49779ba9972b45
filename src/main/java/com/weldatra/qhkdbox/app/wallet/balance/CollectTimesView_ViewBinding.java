/*
 * Butter Knife binding that looks up the six views of the collect-times screen in the inflated
 * root and assigns them to the view's fields. unbind nulls every field so the view no longer holds
 * the layout, and it may run only once per binding.
 */
package com.weldatra.qhkdbox.app.wallet.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CollectTimesView_ViewBinding implements Unbinder {
  private CollectTimesView target;

  @UiThread
  public CollectTimesView_ViewBinding(CollectTimesView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // a layout change that drops one of these ids fails at bind time rather than later.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTimesCost = Utils.findRequiredViewAsType(source, R.id.tv_times_cost, "field 'mTvTimesCost'", TextView.class);
    target.mTvTimesCostDesc = Utils.findRequiredViewAsType(source, R.id.tv_times_cost_desc, "field 'mTvTimesCostDesc'", TextView.class);
    target.mTvTimesWithdrawDesc = Utils.findRequiredViewAsType(source, R.id.tv_times_withdraw_desc, "field 'mTvTimesWithdrawDesc'", TextView.class);
    target.mTvCollectTimesWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_collect_times_withdraw_money, "field 'mTvCollectTimesWithdrawMoney'", TextView.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectTimesView target = this.target;
    // The target is cleared right after this check, so a second unbind call throws instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field after unbind drops the view's references to the layout; refreshView
    // must not run after this, because it would dereference these null fields.
    target.mNavigationBar = null;
    target.mTvTimesCost = null;
    target.mTvTimesCostDesc = null;
    target.mTvTimesWithdrawDesc = null;
    target.mTvCollectTimesWithdrawMoney = null;
    target.mTvTimes = null;
  }
}
