/*
 * Supplies the layout for the pay-account binding screen and, after the base widget setup, gives
 * its navigation bar the standard back style and screen title.
 */
package com.weldatra.qhkdbox.app.pay;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class BindPayAccountView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * The Alipay option row, looked up by its id in the layout.
     */
    @BindView(R.id.bind_pay_account_alipay_rl)
    RelativeLayout mAliPayRl;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bind_pay_account;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_bind_pay_account);
    }
}
