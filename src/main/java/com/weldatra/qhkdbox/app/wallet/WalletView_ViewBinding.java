/*
 * Connects WalletView's navigation bar and its two balance containers to the views found by id
 * under the root view, and clears them on unbind. The account container is looked up as a
 * LinearLayout and the coin container as a RelativeLayout, so the layout's element types must
 * match.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class WalletView_ViewBinding implements Unbinder {
  private WalletView target;

  @UiThread
  public WalletView_ViewBinding(WalletView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mAccountBalanceLl = Utils.findRequiredViewAsType(source, R.id.wallet_account_balance_container_ll, "field 'mAccountBalanceLl'", LinearLayout.class);
    target.mMoonCoinBalanceLl = Utils.findRequiredViewAsType(source, R.id.wallet_moon_coin_balance_container_rl, "field 'mMoonCoinBalanceLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletView target = this.target;
    // unbind works only once: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mAccountBalanceLl = null;
    target.mMoonCoinBalanceLl = null;
  }
}
