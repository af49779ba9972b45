/*
 * ButterKnife binding for MapSelectView: the constructor finds the navigation bar in the source
 * view and assigns it, and unbind clears both the field and the stored target.
 */
package com.weldatra.qhkdbox.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

/**
 * MapSelectView的ButterKnife绑定
 */
public class MapSelectView_ViewBinding implements Unbinder {
    private MapSelectView target;

    @UiThread
    public MapSelectView_ViewBinding(MapSelectView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a NavigationBar;
        // the quoted field name appears in that error.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapSelectView target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
    }
}
