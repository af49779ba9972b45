/*
 * Butterknife binding for CertificationEVPIView. It assigns the one required navigation bar from
 * the inflated layout, and unbind nulls it. The layout must contain R.id.navigationbar or binding
 * fails. A second unbind throws, because target is cleared on the first call.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CertificationEVPIView_ViewBinding implements Unbinder {
    private CertificationEVPIView target;

    @UiThread
    public CertificationEVPIView_ViewBinding(CertificationEVPIView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationEVPIView target = this.target;
        // Guards against unbinding twice; target is set to null right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
    }
}
