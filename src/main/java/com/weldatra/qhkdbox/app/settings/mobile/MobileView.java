/*
 * Shows the account's mobile number under a navigation bar with a back button.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.FormatUtils;

public class MobileView extends ViewDelegate {
  @BindView(R.id.navigationbar) NavigationBar mNavigationBar;
  /**
   * Gets its text only through setMobile.
   */
  @BindView(R.id.tv_mobile) TextView mTvMobile;

  @Override
  public int getRootLayoutId() {
    return R.layout.activity_mobile;
  }

  @Override
  public void initWidget(Bundle savedInstanceState) {
    super.initWidget(savedInstanceState);
    setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_mobile);
  }

  public void setMobile(String mobile) {
    // The raw number is not shown. Only the string returned by FormatUtils.formatPrivateMobileNo
    // reaches the text view.
    String formatPrivateMobileNo = FormatUtils.formatPrivateMobileNo(mobile);
    mTvMobile.setText(formatPrivateMobileNo);
  }
}
