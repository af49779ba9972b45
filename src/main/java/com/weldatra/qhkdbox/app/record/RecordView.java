/*
 * View side of a record screen. It binds a navigation bar, a ViewPager and a RadioGroup from the
 * layout. Of these, initWidget only sets up the navigation bar, with a back button and no title
 * argument.
 */
package com.weldatra.qhkdbox.app.record;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class RecordView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.vp_record_container)
    ViewPager mVpRecordContainer;

    @BindView(R.id.rg_record_container)
    RadioGroup mRgRecordContainer;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar);
    }
}
