/*
 * Sets up the guide video player, its rotation handling, and when playback starts. initWidget
 * configures the player and then calls initTransition. On Lollipop and later, the enter transition
 * is postponed while the player receives the shared transition name, and playback waits for the
 * shared-element enter transition to end. Older versions start playback at once.
 * GuidePlayerActivity reads mBvPlayer and orientationUtils directly for back, pause, resume and
 * teardown.
 */
package com.weldatra.qhkdbox.app.guide.player;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.transition.Transition;
import android.view.View;

import butterknife.BindView;

import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.guide.player.view.BoxVideo;
import com.weldatra.qhkdbox.app.guide.player.view.OnTransitionListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GuidePlayerView extends ViewDelegate{

    @BindView(R.id.bv_player)
    BoxVideo mBvPlayer;

    /**
     * The fullscreen button toggles this, and GuidePlayerActivity checks its screen type to decide
     * what back does.
     */
    OrientationUtils orientationUtils;

    /**
     * This holds the window's shared-element enter transition once addTransitionListener runs.
     */
    Transition transition;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_guide_player;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        String url = "android.resource://" + getActivity().getPackageName() + "/";

        // Raw-resource playback is enabled on the shared manager before setUp is given the
        // android.resource URI.
        GSYVideoManager.instance().enableRawPlay(getActivity());

        mBvPlayer.setUp(url, false, "规则介绍");

        //设置返回按键功能
        mBvPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        mBvPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        orientationUtils = new OrientationUtils(getActivity(), mBvPlayer);

        //设置全屏按键功能
        mBvPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        //是否可以滑动调整
        mBvPlayer.setIsTouchWiget(true);

        // Routing the player's back button through onBackPressed gives it the same
        // leave-fullscreen or release behavior as the back key.
        mBvPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        initTransition();
    }

    @TargetApi(21)
    private void addTransitionListener() {
        // If the window has no shared-element enter transition, no listener is added, so playback
        // is not started from here.
        transition = getActivity().getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    mBvPlayer.startPlayLogic();
                    // The listener removes itself after starting playback, so a later run of the
                    // same transition does not start it again.
                    transition.removeListener(this);
                }
            });
        }
    }

    private void initTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The enter transition is postponed until the transition name and the listener are in
            // place, and is then released.
            getActivity().postponeEnterTransition();
            ViewCompat.setTransitionName(mBvPlayer, GuidePlayerActivity.IMG_TRANSITION);
            addTransitionListener();
            getActivity().startPostponedEnterTransition();
        } else {
            mBvPlayer.startPlayLogic();
        }
    }

}
