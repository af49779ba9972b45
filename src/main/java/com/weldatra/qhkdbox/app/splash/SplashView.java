/*
 * Splash view that pages through three fragments in a ViewPager. initWidget fills the fragments
 * list, then installs a FragmentPagerAdapter. The adapter is built on the activity's support
 * FragmentManager and reads its count and its pages straight from that list.
 */
package com.weldatra.qhkdbox.app.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.splash.view.Splash1Fragment;
import com.weldatra.qhkdbox.app.splash.view.Splash2Fragment;
import com.weldatra.qhkdbox.app.splash.view.Splash3Fragment;

import java.util.ArrayList;
import java.util.List;

public class SplashView extends ViewDelegate {

    private List<Fragment> fragments;

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // The list must be filled before the adapter is set, since getCount and getItem read it
        // directly; positions 0 to 2 map to Splash1Fragment through Splash3Fragment.
        fragments = new ArrayList<>();// 将要分页显示的View装入数组中
        fragments.add(new Splash1Fragment());
        fragments.add(new Splash2Fragment());
        fragments.add(new Splash3Fragment());
        // Relies on mViewPager already being bound by ButterKnife by the time initWidget runs.
        mViewPager.setAdapter(new FragmentsAdapter(getActivity().getSupportFragmentManager()));
    }

    @BindView(R.id.splash_vp_container)
    ViewPager mViewPager;

    class FragmentsAdapter extends FragmentPagerAdapter {

        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_splash;
    }

}
