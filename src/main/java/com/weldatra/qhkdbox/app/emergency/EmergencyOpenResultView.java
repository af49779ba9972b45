/*
 * View delegate for the result screen. It inflates the layout and sets a centered success title on
 * the navigation bar, which the generated binding fills in.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class EmergencyOpenResultView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_open_result;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mNavigationBar.titleCenterText(R.string.title_emergency_open_lock_success);
    }
}
