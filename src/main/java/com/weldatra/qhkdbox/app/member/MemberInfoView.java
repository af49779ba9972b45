/*
 * Shows a member's details, five permission switches and the grant button for MemberInfoActivity.
 * The activity pushes every value in through these setters after each successful change. The
 * fields are filled by the ButterKnife binding before initWidget runs.
 */
package com.weldatra.qhkdbox.app.member;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class MemberInfoView extends ViewDelegate {

	@BindView(R.id.navigationbar)
	NavigationBar mNavigationBar;
	/**
	 * The five switches only display permission codes; a change is requested through the separate
	 * btn_* buttons that the activity listens to.
	 */
	@BindView(R.id.switch_orgnization)
	Switch mStOrgnization;
	@BindView(R.id.switch_member)
	Switch mStMember;
	@BindView(R.id.switch_store)
	Switch mStStore;
	@BindView(R.id.switch_product)
	Switch mStProduct;
	@BindView(R.id.switch_open)
	Switch mStOpen;
	@BindView(R.id.tv_user_name)
	TextView mTvUserName;
	@BindView(R.id.tv_mobile)
	TextView mTvMobile;
	@BindView(R.id.tv_company_name)
	TextView mTvCompany;
	@BindView(R.id.tv_orgnization_name)
	TextView mTvOrgnizationName;
	@BindView(R.id.btn_grant)
	Button mBtGrant;


	@Override
	public int getRootLayoutId() {
		return R.layout.activity_member_info;
	}

	@Override
	public void initWidget(Bundle savedInstanceState) {
		// Only the navigation bar is configured here; all content is set later by the activity.
		setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_member_info);
	}

	public void setUsername(String name) {
		mTvUserName.setText(name);
	}

	public void setMobile(String mobile) {
		mTvMobile.setText(mobile);
	}

	public void setCompnayName(String name) {
		mTvCompany.setText(name);
	}

	public void setOrgnizationName(String name) {
		mTvOrgnizationName.setText(name);
	}

	/**
	 * These switch setters only change the checked state, so they mirror what the activity passes
	 * and send nothing to the server.
	 */
	public void showOrgnization(boolean show) {
		mStOrgnization.setChecked(show);
	}

	public void showMember(boolean show) {
		mStMember.setChecked(show);
	}

	public void showStore(boolean show) {
		mStStore.setChecked(show);
	}

	public void showProduct(boolean show) {
		mStProduct.setChecked(show);
	}

	public void showOpenBox(boolean show) {
		mStOpen.setChecked(show);
	}

	/**
	 * Receives one of the two labels chosen from the member's state in the activity.
	 */
	public void setGrantButtonTitle(String name) {
		mBtGrant.setText(name);
	}
}
