/*
 * Binds WillCollectView's navigation bar field to the navigationbar view in the given root, and
 * clears it on unbind.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class WillCollectView_ViewBinding implements Unbinder {

    private WillCollectView target;

    @UiThread
    public WillCollectView_ViewBinding(WillCollectView target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a NavigationBar.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WillCollectView target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
    }
}
