/*
 * Connects OrganizationView's navigation bar, list and refresh layout fields to their views by id,
 * and clears them again on unbind. The constructor performs every lookup at once. unbind may run
 * only once per binding.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class OrganizationView_ViewBinding implements Unbinder {
    private OrganizationView target;

    @UiThread
    public OrganizationView_ViewBinding(OrganizationView target, View source) {
        this.target = target;
        // Each lookup fails at once if the layout lacks the id or the view has another type.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'mRv'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationView target = this.target;
        // target is cleared below, so a second unbind finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNavigationBar = null;
        target.mRv = null;
        target.swipeRefreshLayout = null;
    }
}
