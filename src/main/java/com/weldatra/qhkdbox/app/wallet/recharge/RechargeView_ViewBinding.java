/*
 * Binds the six layout views RechargeView uses, looking each up by id in the source view and
 * casting it to the field's type, and unbind clears them again. findRequiredViewAsType fails when
 * an id is absent or the type does not match, naming the field in its message. unbind may run once
 * only; a second call throws IllegalStateException because target is already null.
 */
package com.weldatra.qhkdbox.app.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class RechargeView_ViewBinding implements Unbinder {
  /**
   * Bound view delegate; set to null in unbind, which marks the bindings as cleared.
   */
  private RechargeView target;

  @UiThread
  public RechargeView_ViewBinding(RechargeView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_recharge_agreement, "field 'mTvAgreement'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.recharge_account_tv, "field 'mAccountTv'", TextView.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.recharge_list_rv, "field 'mListRv'", RecyclerView.class);
    target.mBannerIv = Utils.findRequiredViewAsType(source, R.id.recharge_banner_iv, "field 'mBannerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.mNavigationBar = null;
    target.mTvAgreement = null;
    target.mBalanceTv = null;
    target.mAccountTv = null;
    target.mListRv = null;
    target.mBannerIv = null;
  }
}
