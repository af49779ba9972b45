/*
 * ButterKnife binding for OrgnizationView. The constructor finds the navigation bar in the source
 * view and stores it in the target's field, and unbind clears that field and the stored target.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class OrgnizationView_ViewBinding implements Unbinder {
    private OrgnizationView target;

    @UiThread
    public OrgnizationView_ViewBinding(OrgnizationView target, View source) {
        this.target = target;

        // Required lookup: the source view must hold a NavigationBar with id navigationbar.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgnizationView target = this.target;
        // A second unbind throws, because the first one set the stored target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
    }
}
