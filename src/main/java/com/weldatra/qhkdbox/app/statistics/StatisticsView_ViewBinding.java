/*
 * Binds StatisticsView's navigation bar, list and count text to views found by id in source. It
 * fails with the field's name if a view is missing or has another type, and unbind clears the
 * three fields again.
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

public class StatisticsView_ViewBinding implements Unbinder {
  private StatisticsView bindingTarget;

  @UiThread
  public StatisticsView_ViewBinding(StatisticsView bindingTarget, View source) {
    this.bindingTarget = bindingTarget;
    bindingTarget.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    bindingTarget.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'mRv'", RecyclerView.class);
    bindingTarget.mTvOrgnizationNum = Utils.findRequiredViewAsType(source, R.id.tv_orgnization_num, "field 'mTvOrgnizationNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsView bindingTarget = this.bindingTarget;
    // A second unbind throws, because the first one set bindingTarget to null.
    if (bindingTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindingTarget = null;
    // Clearing the fields releases the widgets; after this, setOrgnizationNum on the view would
    // throw.
    bindingTarget.mNavigationBar = null;
    bindingTarget.mRv = null;
    bindingTarget.mTvOrgnizationNum = null;
  }
}
