/*
 * Supplies the success screen's layout and, during setup, gives the navigation bar the success
 * title and a back control. mNavigationBar must already be bound when initWidget runs, because
 * initWidget styles it.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class DeliveryExpressSuccessView extends ViewDelegate {
	@BindView(R.id.delivery_express_success_btn)
	Button mSuccessBtn;

	@BindView(R.id.navigationbar)
	NavigationBar mNavigationBar;

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_delivery_express_success;
	}

	@Override
	public void initWidget(Bundle savedInstanceState) {
		super.initWidget(savedInstanceState);
		setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_success);
	}
}
