/*
 * Connects StatisticsOpenBoxView's three annotated fields to views in the inflated layout. The
 * constructor looks up each one by id in source and casts it, failing with the quoted field name
 * if a view is missing. unbind nulls the fields and the stored target. A second unbind throws
 * IllegalStateException.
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

public class StatisticsOpenBoxView_ViewBinding implements Unbinder {
  private StatisticsOpenBoxView target;

  @UiThread
  public StatisticsOpenBoxView_ViewBinding(StatisticsOpenBoxView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'mRv'", RecyclerView.class);
    target.mTvOrgnizationNum = Utils.findRequiredViewAsType(source, R.id.tv_orgnization_num, "field 'mTvOrgnizationNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsOpenBoxView target = this.target;
    // The stored target is the bound flag: once it is null, the bindings have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.mTvOrgnizationNum = null;
  }
}
