/*
 * Supplies the layout for the delivery-type chooser and sets up its navigation bar with a back
 * action and a title.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class WillDeliveryView extends ViewDelegate {
    /**
     * The navigation bar is filled in by the ButterKnife binding before initWidget uses it.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_will_delivery;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The navigation bar gets the basic style with a back action and the delivery-type title
        // string.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_delivery_type);
    }
}
