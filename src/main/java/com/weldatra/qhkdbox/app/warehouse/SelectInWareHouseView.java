/*
 * Supplies the layout for the in-warehouse type menu and styles its navigation bar with
 * setNavigationBarBasicStyleWithBack and the menu title. The button handlers are set by
 * SelectInWareHouseActivity.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class SelectInWareHouseView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_in_ware_house;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_in_warehouse_type);
    }
}
