/*
 * Supplies the layout for WillCollectActivity and gives its bound navigation bar the basic back
 * style with the collect-type title.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class WillCollectView extends ViewDelegate {

    @BindView(R.id.navigationbar) NavigationBar mNavigationBar;

    @Override public int getRootLayoutId() {
        return R.layout.activity_will_collect;
    }

    @Override public void initWidget(Bundle rootBundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_collect_type);
    }
}
