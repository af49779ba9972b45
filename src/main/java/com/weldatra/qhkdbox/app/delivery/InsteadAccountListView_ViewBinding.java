/*
 * Binds InsteadAccountListView's navigation bar field to the navigationbar view inside the source
 * view, failing if it is missing or not a NavigationBar. unbind nulls that field and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class InsteadAccountListView_ViewBinding implements Unbinder {

    private InsteadAccountListView target;

    @UiThread
    public InsteadAccountListView_ViewBinding(InsteadAccountListView target, View source) {
        this.target = target;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        final InsteadAccountListView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mNavigationBar = null;
    }
}
