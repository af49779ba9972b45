/*
 * Looks up the five views of DeliveryRecordView in the inflated layout: the navigation bar, the
 * list, the refresh layout and the two date text views. It assigns them to the view's bound fields
 * and clears them again on unbind.
 */
package com.weldatra.qhkdbox.app.record.delivery;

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

public class DeliveryRecordView_ViewBinding implements Unbinder {
    private DeliveryRecordView target;

    @UiThread
    public DeliveryRecordView_ViewBinding(DeliveryRecordView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is of another class,
        // naming the field in the message.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DeliveryRecordView target = this.target;
        // Guards against a second unbind. The target reference is dropped before the fields are
        // nulled, so a repeated call fails at this check instead of touching the view again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mRvRecord = null;
        target.swipeRefreshLayout = null;
        target.mTvEndTime = null;
        target.mTvStartTime = null;
    }
}
