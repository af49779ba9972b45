/*
 * Butterknife binding for CertificationEVPIShowView. The constructor looks up each view by ID in
 * the inflated layout and assigns it to the view's package-private fields. findRequiredViewAsType
 * fails if a view is missing or has the wrong type, so the layout must contain all five IDs.
 * unbind clears the same fields and drops the target reference. After that the view fields are
 * null and must not be used.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CertificationEVPIShowView_ViewBinding implements Unbinder {
    private CertificationEVPIShowView target;

    @UiThread
    public CertificationEVPIShowView_ViewBinding(CertificationEVPIShowView target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the view cannot be found or
        // cast.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mEvpiShowIdCardEt = Utils.findRequiredViewAsType(source, R.id.activity_certification_evpi_show_id_card_et, "field 'mEvpiShowIdCardEt'", EditText.class);
        target.mEvpiShowNameEt = Utils.findRequiredViewAsType(source, R.id.activity_certification_evpi_show_name_et, "field 'mEvpiShowNameEt'", EditText.class);
        target.mEvpiShowSexEt = Utils.findRequiredViewAsType(source, R.id.activity_certification_evpi_show_sex_et, "field 'mEvpiShowSexEt'", EditText.class);
        target.mEvpiShowBirthEt = Utils.findRequiredViewAsType(source, R.id.activity_certification_evpi_show_birth_et, "field 'mEvpiShowBirthEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationEVPIShowView target = this.target;
        // Nulling target below makes a second unbind call throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mEvpiShowIdCardEt = null;
        target.mEvpiShowNameEt = null;
        target.mEvpiShowSexEt = null;
        target.mEvpiShowBirthEt = null;
    }
}
