/*
 * Looks up the three views of DeliveryRecordDetailView in the inflated layout and assigns them to
 * its bound fields, then clears them again on unbind.
 */
package com.weldatra.qhkdbox.app.record.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DeliveryRecordDetailView_ViewBinding implements Unbinder {
    private DeliveryRecordDetailView target;

    @UiThread
    public DeliveryRecordDetailView_ViewBinding(DeliveryRecordDetailView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name is used only in that error message.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRvRecord'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DeliveryRecordDetailView target = this.target;
        // A second unbind fails here, since the first one dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mRvRecord = null;
        target.swipeRefreshLayout = null;
    }
}
