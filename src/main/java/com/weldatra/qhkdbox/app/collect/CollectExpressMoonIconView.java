/*
 * Holds the widgets of the fingerprint payment screen and the calls the activity uses to change
 * them. These cover the price and collect-count text, the bottom tip, the long-press fallback
 * listener, and the visibility of the content area on connect status. startAnim and stopAnim drive
 * a looping scan effect that moves a line down the fingerprint area and reveals the cover arc in
 * step with it.
 */
package com.weldatra.qhkdbox.app.collect;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.arc.CoverArcView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.mvp.view.BaseBleView;
import com.weldatra.qhkdbox.utils.CacheDataManager;

/**
 * @desc 揽件指纹支付View
 */
public class CollectExpressMoonIconView extends BaseBleView {
    @BindView(R.id.collect_express_pay_moon_coin_v_line)
    View mViewLine;
    @BindView(R.id.collect_express_pay_moon_coin_cav_cover)
    CoverArcView mViewCover;
    @BindView(R.id.collect_express_pay_moon_coin_finger_container)
    FrameLayout mFingerContainer;
    @BindView(R.id.collect_express_pay_moon_coin_tv_tips_bottom)
    TextView mTvBottomTips;
    @BindView(R.id.collect_express_pay_moon_coin_finger_cover_container)
    FrameLayout mCoverContainer;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.collect_express_pay_moon_coin_counts_tv)
    TextView mCountsTv;
    @BindView(R.id.collect_express_pay_moon_coin_tv_money)
    TextView mProductPriceTv;
    @BindView(R.id.collect_express_pay_moon_coin_content_root_rl)
    RelativeLayout mContentRootRl;
    private int mHeight;
    private ValueAnimator mAnimator;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_express_pay_way_moonicon);
        // The count comes from the cached account info, which must already be loaded when this
        // view is built.
        mCountsTv.setText(CacheDataManager.getInstance().getAccountInfo().getCollectTimes() + "个");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_pay_moon_coin;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * On the supported path no listener is set, and the activity passes null there. The long-press
     * fallback is attached only on the unsupported path or later through showTips.
     */
    public void isSupportFingerprint(boolean isSupport, View.OnLongClickListener listener) {
        if (isSupport) {
            mTvBottomTips.setText("使用指纹认证代付");
        } else {
            mTvBottomTips.setText("请在指纹处长按,进行代付");
            mFingerContainer.setOnLongClickListener(listener);
        }
    }

    @Override
    protected void onChangeToConnectStatus(boolean isSuccess) {
        mContentRootRl.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    public void showTips(String tips, View.OnLongClickListener listener) {
        mTvBottomTips.setText(tips);
        mFingerContainer.setOnLongClickListener(listener);
    }

    /**
     * 开始动画
     */
    public void startAnim() {
        mCoverContainer.setVisibility(View.VISIBLE);
        if (null == mAnimator) {
            // The animator and its height are created once and reused, so later calls only restart
            // it.
            mHeight = DisplayUtils.dp2px(getActivity(), 101);
            // Counts down from the full height to zero every 2000 ms and repeats until stopAnim
            // cancels it.
            mAnimator = ValueAnimator.ofInt(mHeight, 0);
            mAnimator.setDuration(2000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        if (mAnimator.isRunning()) {
            return;
        }
        mAnimator.start();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Skips updates that arrive after unbind has cleared the line field.
                if (null == mViewLine || null == mViewLine.getLayoutParams()) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewLine.getLayoutParams();
                // Inverting the value moves the line downward. With a height of 303 px, a value of
                // 303 gives margin 0 and a value of 0 gives margin 303.
                layoutParams.topMargin = mHeight - value;
                mViewLine.setLayoutParams(layoutParams);
                mViewCover.startAnim(mHeight - value);
            }
        });
    }

    /**
     * 停止动画
     */
    public void stopAnim() {
        // Only valid after startAnim has created the animator.
        if (mAnimator.isRunning())
            mAnimator.cancel();
    }

    public void updatePrice(String moonCoins) {
        // Uses the same unit suffix as the collect count.
        mProductPriceTv.setText(moonCoins + "个");
    }
}
