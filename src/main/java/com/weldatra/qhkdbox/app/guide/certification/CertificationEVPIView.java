/*
 * View delegate for a screen that only sets up a navigation bar with a back button and the
 * identity-certification title over the activity_certification_evpi layout.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class CertificationEVPIView extends ViewDelegate{


    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification_evpi;
    }

    @Override
    public void initWidget(Bundle bundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_certification_evpi);
    }

    /**
     * Returning false skips the base class page background colour.
     */
    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }
}
