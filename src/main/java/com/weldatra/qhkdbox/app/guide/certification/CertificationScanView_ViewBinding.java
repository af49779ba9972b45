/*
 * Butterknife binding for CertificationScanView. The constructor assigns the navigation bar, the
 * preview SurfaceView and the IdCardScanView from the inflated layout, and each lookup fails if
 * its ID is missing or has the wrong type. unbind nulls the three fields and the target. After
 * unbinding, the activity's getSurfaceView and onResume would see null views.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.zxing.IdCardScanView;
import com.weldatra.qhkdbox.R;

public class CertificationScanView_ViewBinding implements Unbinder {
    private CertificationScanView target;

    @UiThread
    public CertificationScanView_ViewBinding(CertificationScanView target, View source) {
        this.target = target;

        // The string names the field in the error raised when the lookup fails.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.id_card_scan_preview, "field 'mPreview'", SurfaceView.class);
        target.mScanView = Utils.findRequiredViewAsType(source, R.id.id_card_scan_view, "field 'mScanView'", IdCardScanView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationScanView target = this.target;
        // A second unbind throws because target was cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mPreview = null;
        target.mScanView = null;
    }
}
