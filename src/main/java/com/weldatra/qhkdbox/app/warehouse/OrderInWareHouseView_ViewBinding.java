/*
 * Puts the layout's navigation bar into the view delegate's field, and clears that field again on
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

public class OrderInWareHouseView_ViewBinding implements Unbinder {
    private OrderInWareHouseView target;

    @UiThread
    public OrderInWareHouseView_ViewBinding(OrderInWareHouseView target, View source) {
        this.target = target;

        // Throws instead of leaving the field null when the layout has no navigationbar view of
        // type NavigationBar.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderInWareHouseView target = this.target;
        // Unbind works only once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
    }
}
