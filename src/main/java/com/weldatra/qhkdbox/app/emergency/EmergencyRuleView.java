/*
 * View delegate for the emergency rule screen: supplies the layout and, when widgets are
 * initialized, styles the bound navigation bar with a back button and the emergency-unlock title.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class EmergencyRuleView extends ViewDelegate {

    /**
     * Filled by EmergencyRuleView_ViewBinding; it is null before binding and after unbind.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_rule;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_emergency_open_lock);
    }
}
