/*
 * Shows the about screen by binding the navigation bar and version label from the about layout,
 * then setting a back-style title and filling the label with the app's version name.
 */
package com.weldatra.qhkdbox.app.settings.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class AboutView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_about);

        // Prefixes the version name with V, so a version name of 1.2.0 is shown as V1.2.0.
        mTvVersion.setText("V" + PhoneUtils.getLocalVersionName(getActivity()));
    }
}
