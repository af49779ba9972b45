/*
 * Hosts the delivery and collection record lists as two pages of a ViewPager, paired with a
 * RadioGroup of two buttons. onCreate builds both fragments, reads the start page from the intent
 * extra "type" and wires two listeners. Choosing a button moves the pager, and a page selected by
 * swiping checks the matching button, so the two stay in step. The DELIVERY and COLLECT constants
 * are used both as extra values and as page indices.
 */
package com.weldatra.qhkdbox.app.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.collect.CollectRecordFragment;
import com.weldatra.qhkdbox.app.record.delivery.DeliveryRecordFragment;
import com.weldatra.qhkdbox.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投递与揽收记录界面
 */
@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = RecordView.class)
public class RecordActivity extends ActivityPresenterDelegate<RecordModel, RecordView> {
    /**
     * Starts as DELIVERY, so the delivery page opens when the intent has no extras.
     */
    private int type = DELIVERY;
    public static final String TYPE_OF_RECORD = "type";
    public static final int DELIVERY = 0;
    public static final int COLLECT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adding order makes index 0 the delivery fragment and index 1 the collection
        // fragment, matching DELIVERY and COLLECT.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DeliveryRecordFragment());
        fragments.add(new CollectRecordFragment());
        RecordFragmentPagerAdapter pagerAdapter = new RecordFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Reads the TYPE_OF_RECORD extra, with DELIVERY as the default when the key is absent.
            type = bundle.getInt(TYPE_OF_RECORD, DELIVERY);
        }
        mViewDelegate.mVpRecordContainer.setAdapter(pagerAdapter);
        mViewDelegate.mVpRecordContainer.setCurrentItem(type);
        mViewDelegate.mVpRecordContainer.addOnPageChangeListener(new PageChangeListener());
        // The radio listener is attached before the buttons are checked below, so that first check
        // also goes through onCheckedChanged and points the pager at the same page.
        mViewDelegate.mRgRecordContainer.setOnCheckedChangeListener(new CheckedChangeListener());
        // Only 0 selects the delivery button; any other type value checks the collection button.
        if(type == 0){
            mViewDelegate.mRgRecordContainer.check(R.id.rb_record_delivery);
        }else{
            mViewDelegate.mRgRecordContainer.check(R.id.rb_record_collect);
        }
    }

    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Button ids other than the two record buttons leave the pager unchanged.
            switch (checkedId){
                case R.id.rb_record_delivery:
                    // The true argument animates the page change.
                    mViewDelegate.mVpRecordContainer.setCurrentItem(DELIVERY, true);
                    break;
                case R.id.rb_record_collect:
                    mViewDelegate.mVpRecordContainer.setCurrentItem(COLLECT, true);
                    break;
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageSelected(int position) {
            // Positions other than DELIVERY and COLLECT check no button.
            switch (position){
                case DELIVERY:
                    mViewDelegate.mRgRecordContainer.check(R.id.rb_record_delivery);
                    break;
                case COLLECT:
                    mViewDelegate.mRgRecordContainer.check(R.id.rb_record_collect);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 界面暂停时隐藏键盘
        SoftInputUtil.hideSoftInput(this, mViewDelegate.getRootView());
    }

    /**
     * Serves the fragment instances built in onCreate and does not create new ones, so there are
     * as many pages as the list has entries, two here.
     */
    public class RecordFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public RecordFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Takes the fragment at the given page index from the prebuilt list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
