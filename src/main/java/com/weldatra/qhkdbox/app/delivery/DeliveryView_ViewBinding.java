/*
 * Binds DeliveryView's navigation bar field to the view with id navigationbar inside the given
 * source view, failing if that view is missing or not a NavigationBar. unbind nulls the field and
 * drops the target; a second unbind throws IllegalStateException because the target is already
 * null.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DeliveryView_ViewBinding implements Unbinder {

    private DeliveryView target;

    @UiThread
    public DeliveryView_ViewBinding(DeliveryView target, View source) {
        this.target = target;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final DeliveryView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mNavigationBar = null;
    }
}
