/*
 * Connects StatisticsOpenBoxInfoView's four annotated fields to views in the inflated layout. The
 * constructor looks up each one by id in source and casts it to the field's type, failing with the
 * quoted field name if a view is absent. unbind nulls those fields and the stored target. A second
 * unbind throws IllegalStateException.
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

public class StatisticsOpenBoxInfoView_ViewBinding implements Unbinder {
  private StatisticsOpenBoxInfoView target;

  @UiThread
  public StatisticsOpenBoxInfoView_ViewBinding(StatisticsOpenBoxInfoView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'mRv'", RecyclerView.class);
    target.mTvAllOpenNum = Utils.findRequiredViewAsType(source, R.id.tv_all_open_num, "field 'mTvAllOpenNum'", TextView.class);
    target.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_open_num, "field 'mTvStoreNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsOpenBoxInfoView target = this.target;
    // The stored target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.mTvAllOpenNum = null;
    target.mTvStoreNum = null;
  }
}
