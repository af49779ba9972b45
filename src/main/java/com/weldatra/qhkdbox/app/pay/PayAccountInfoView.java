/*
 * Supplies the pay account info screen's layout and, after the base widget setup, styles its
 * navigation bar with the back style and the screen title.
 */
package com.weldatra.qhkdbox.app.pay;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class PayAccountInfoView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_account_info;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_pay_account_info);
    }
}
