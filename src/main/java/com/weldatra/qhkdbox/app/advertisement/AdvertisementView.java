/*
 * Holds the advertisement screen's image and countdown label, loads the image from a URL with
 * Glide, and hands the label to the activity, which drives the countdown text.
 */
package com.weldatra.qhkdbox.app.advertisement;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class AdvertisementView extends ViewDelegate {
    @BindView(R.id.iv_ad_image)
    ImageView mAdImage;
    @BindView(R.id.tv_ad_countDown)
    TextView mTvCountDown;

    public TextView getTvCountDown() {
        return mTvCountDown;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_advertisement;
    }

    /**
     * 加载广告图
     * @param url 图片地址
     */
    public void loadAdImage(String url) {
        // Loading is asynchronous, so the image appears when Glide finishes.
        Glide.with(getActivity()).load(url).into(mAdImage);
    }
}
