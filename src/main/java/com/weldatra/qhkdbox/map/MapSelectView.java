/*
 * View half of the map point-picking screen. It supplies activity_map_select as the root layout
 * and, once the navigation bar is bound, gives it the basic back-button style with the map select
 * title.
 */
package com.weldatra.qhkdbox.map;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

/**
 * 地图选点的view类
 */
public class MapSelectView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_map_select;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_map_select);
    }
}
