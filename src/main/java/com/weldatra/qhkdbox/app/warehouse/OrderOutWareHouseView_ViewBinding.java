/*
 * Fills the view delegate's navigation bar field from the inflated layout and releases it on
 * unbind.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class OrderOutWareHouseView_ViewBinding implements Unbinder {
    private OrderOutWareHouseView target;

    @UiThread
    public OrderOutWareHouseView_ViewBinding(OrderOutWareHouseView target, View source) {
        this.target = target;

        // A missing navigationbar view, or one of the wrong type, makes this lookup throw rather
        // than leave the field null.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderOutWareHouseView target = this.target;
        // Guards against a double unbind: target is nulled on the first call, so a later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
    }
}
