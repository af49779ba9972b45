/*
 * Supplies the layout for the out-warehouse type menu and styles its navigation bar with
 * setNavigationBarBasicStyleWithBack and the menu title. Button clicks are wired by
 * SelectOutWarehouseActivity.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class SelectOutWarehouseView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_out_warehouse;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_out_warehouse_type);
    }
}
