/*
 * Hosts the rule-introduction video player whose widgets live in GuidePlayerView. It hands the
 * player's pause and resume to the activity lifecycle. Back is handled in two steps. In landscape,
 * back first leaves fullscreen. Otherwise, back releases the video and leaves, using the
 * shared-element return on API 21 and above, or a delayed fade on older versions.
 */
package com.weldatra.qhkdbox.app.guide.player;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

@MVPRouter(modelDelegate = GuidePlayerModel.class, viewDelegate = GuidePlayerView.class)
public class GuidePlayerActivity extends ActivityPresenterDelegate<GuidePlayerModel, GuidePlayerView>{

    /**
     * NewGuidelinesView and GuidePlayerView both use this name, so the card and the player match
     * as one shared element.
     */
    public final static String IMG_TRANSITION = "IMG_TRANSITION";


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (mViewDelegate.orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mViewDelegate.mBvPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        mViewDelegate.mBvPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // On API 21 and above, super.onBackPressed lets the shared-element transition run back to
        // the card.
        if (Build.VERSION.SDK_INT >= 21) {
            super.onBackPressed();
        } else {
            // Below API 21, finishing waits 500 ms and then plays a fade in and out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        // orientationUtils is created in the view's initWidget, so this check covers its absence
        // before teardown.
        if (mViewDelegate.orientationUtils != null) {
            mViewDelegate.orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewDelegate.mBvPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewDelegate.mBvPlayer.onVideoResume();
    }

}
