/*
 * Builds the payment result screen from its layout. The bound navigation bar gets the base style
 * and the success title. The address and phone rows then get fixed texts and the launcher icon.
 */
package com.weldatra.qhkdbox.app.guide.result;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class DepositPayResultView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.gliv_address)
    GroupListItemAccessoryView mGlivAddress;
    @BindView(R.id.gliv_phone)
    GroupListItemAccessoryView mGlivPhone;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_deposit_pay_result;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        //导航栏样式初始化
        setNavigationBarBasicStyle(mNavigationBar);
        //设置导航栏标题
        mNavigationBar.titleText(R.string.title_pay_success);

        // The address row ends with an arrow accessory, while the phone row shows its number as
        // centred text instead.
        mGlivAddress.imageView(R.mipmap.ic_launcher).titleText("示例区示例大道1号").accessoryArrow(R.mipmap.ic_launcher);
        mGlivPhone.imageView(R.mipmap.ic_launcher).titleText("联系电话").centerText("000-00000000");

    }
}
