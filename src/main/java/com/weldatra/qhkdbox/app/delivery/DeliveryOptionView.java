/*
 * Supplies the delivery option layout, gives the navigation bar its title and a back control, and
 * adds a record icon at its right end. The activity attaches that icon's click handler through
 * setNavigationBarRightIvClick.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class DeliveryOptionView extends ViewDelegate {

	@BindView(R.id.navigationbar)
	NavigationBar mNavigationBar;

	@BindView(R.id.delivery_option_directly_ll)
	LinearLayout mDirectlyLl;

	@BindView(R.id.delivery_option_instead_ll)
	LinearLayout mInsteadLl;

	/**
	 * Created in code in initWidget rather than bound from the layout, so it is null until
	 * initWidget runs.
	 */
	private AlphaImageView mNavigationBarRightIv;

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_delivery_option;
	}

	@Override
	public void initWidget(Bundle savedInstanceState) {
		setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_options);
		mNavigationBarRightIv = new AlphaImageView(getActivity());
		mNavigationBarRightIv.setImageResource(R.drawable.icon_record);
		// The 15 dp right margin is converted to pixels for the current screen density.
		mNavigationBar.addItemInRightWithRightMargin(mNavigationBarRightIv, DisplayUtils.dp2px(getActivity(), 15));
	}

	public void setNavigationBarRightIvClick(View.OnClickListener onClickListener) {
		// Before initWidget the icon does not exist, and the listener is dropped without an error.
		if (mNavigationBarRightIv != null) {
			mNavigationBarRightIv.setOnClickListener(onClickListener);
		}
	}
}
