/*
 * Connects CollectRecordView's five @BindView fields, including both date text views, to the views
 * in an inflated layout, and clears them on unbind. Each lookup fails at once if its id is missing
 * from source or the view has another type, so the layout must contain all five. unbind may run
 * only once.
 */
package com.weldatra.qhkdbox.app.record.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CollectRecordView_ViewBinding implements Unbinder {
  private CollectRecordView target;

  @UiThread
  public CollectRecordView_ViewBinding(CollectRecordView target, View source) {
    // The target is kept so unbind knows which instance to clear. It becomes null after the first
    // unbind.
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectRecordView target = this.target;
    // A second unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRecord = null;
    target.swipeRefreshLayout = null;
    target.mTvEndTime = null;
    target.mTvStartTime = null;
  }
}
