/*
 * Connects StatisticsProductInfoView's six widget fields to views in an inflated layout, and
 * clears them later. The constructor looks up each id in source, and findRequiredViewAsType fails,
 * naming the field in its message, if a view is missing or has another type. unbind may run only
 * once, because a second call finds bindingTarget null and throws.
 */
package com.weldatra.qhkdbox.app.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class StatisticsProductInfoView_ViewBinding implements Unbinder {
  private StatisticsProductInfoView bindingTarget;

  @UiThread
  public StatisticsProductInfoView_ViewBinding(StatisticsProductInfoView bindingTarget, View source) {
    this.bindingTarget = bindingTarget;
    bindingTarget.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    bindingTarget.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics_product, "field 'mRv'", RecyclerView.class);
    bindingTarget.mTvAllStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_all_store_num, "field 'mTvAllStoreNum'", TextView.class);
    bindingTarget.mTvAllRemainStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_all_remain_store_num, "field 'mTvAllRemainStoreNum'", TextView.class);
    bindingTarget.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'mTvStoreNum'", TextView.class);
    bindingTarget.mTvRemainStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_store_num, "field 'mTvRemainStoreNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsProductInfoView bindingTarget = this.bindingTarget;
    // Setting bindingTarget to null first is what makes a repeated unbind detectable, and it drops
    // this object's hold on the view delegate.
    if (bindingTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindingTarget = null;
    // Once these fields are null, the widgets can be collected, and any later setter call on the
    // view, such as setAllSotenNum, would throw.
    bindingTarget.mNavigationBar = null;
    bindingTarget.mRv = null;
    bindingTarget.mTvAllStoreNum = null;
    bindingTarget.mTvAllRemainStoreNum = null;
    bindingTarget.mTvStoreNum = null;
    bindingTarget.mTvRemainStoreNum = null;
  }
}
