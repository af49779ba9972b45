/*
 * Binds DeliveryWithRfidView's navigation bar and RFID RecyclerView fields to the views with ids
 * navigationbar and rv_rfid inside the source view, failing if either is missing or of the wrong
 * type. unbind clears both fields and drops the target, and calling it again throws
 * IllegalStateException since the target is already null.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class DeliveryWithRfidView_ViewBinding implements Unbinder {

    private DeliveryWithRfidView target;

    @UiThread
    public DeliveryWithRfidView_ViewBinding(DeliveryWithRfidView target, View source) {
        this.target = target;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mRvRfid = Utils.findRequiredViewAsType(source, R.id.rv_rfid, "field 'mRvRfid'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final DeliveryWithRfidView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mNavigationBar = null;
        target.mRvRfid = null;
    }
}
