/*
 * Connects CollectRecordDetailView's three @BindView fields to the views inside an inflated
 * layout, and clears them again on unbind. The constructor looks up each id in source and fails if
 * a view is missing or has the wrong type. unbind may run only once.
 */
package com.weldatra.qhkdbox.app.record.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CollectRecordDetailView_ViewBinding implements Unbinder {
  private CollectRecordDetailView target;

  @UiThread
  public CollectRecordDetailView_ViewBinding(CollectRecordDetailView target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRvRecord'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectRecordDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently running again.
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRecord = null;
    target.swipeRefreshLayout = null;
  }
}
