/*
 * Extends the GSY standard video player with the box_video layout and an extra url field that
 * travels between the inline player and its fullscreen copy. startWindowFullscreen hands the url
 * to the new fullscreen player. When fullscreen closes, resolveNormalVideoShow reads the url back
 * and calls setUp again. The four-argument setUp keeps the url and refreshes the title and the
 * fullscreen icon each time the parent setUp succeeds. init also resets the texture view's show
 * type.
 */
package com.weldatra.qhkdbox.app.guide.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.qhkdbox.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

public class BoxVideo extends StandardGSYVideoPlayer {

    /**
     * Set only by a successful setUp or by copying from another BoxVideo, so it stays null until
     * one of those runs.
     */
    private String url;

    public BoxVideo(Context context) {
        super(context);
    }

    public BoxVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BoxVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private void initShowType() {
        // setShowType is static, so show type 0 applies to every player in the process, and
        // changeTextureViewShowType then applies it to this player's texture view.
        GSYVideoType.setShowType(0);
        changeTextureViewShowType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.box_video;
    }

    @Override
    protected void init(Context context) {
        // The parent init must run first so the texture view exists before the show type is
        // applied to it.
        super.init(context);
        initShowType();
    }

    /**
     * After leaving fullscreen, the url is copied from the player passed in and setUp runs again,
     * so title and fullscreen icon match the normal view.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            // The cast needs the player passed in to be a BoxVideo; its url was copied there by
            // startWindowFullscreen.
            url = ((BoxVideo)gsyVideoPlayer).url;
            setUp(url, mCache, mCachePath,mTitle);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (super.setUp(url, cacheWithPlay, cachePath, title)) {
            // Stored only after the parent accepted the setup, so a failed setUp keeps the
            // previous url.
            this.url = url;
            if (title != null && mTitleTextView != null) {
                mTitleTextView.setText(title);
            }
            // Fullscreen players show the shrink icon and inline players the enlarge icon, so the
            // button always offers the opposite state.
            if (this.mIfCurrentIsFullscreen) {
                if (this.mFullscreenButton != null) {
                    this.mFullscreenButton.setImageResource(getShrinkImageRes());
                }
            } else {
                if (mFullscreenButton != null) {
                    mFullscreenButton.setImageResource(getEnlargeImageRes());
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Passes a null cache path to the four-argument setUp, so the url, title and icon handling
        // there also apply to this call.
        return setUp(url, cacheWithPlay, null, title);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The parent builds the fullscreen player, and the cast assumes it is a BoxVideo.
        BoxVideo videoPlayer = (BoxVideo)super.startWindowFullscreen(context, actionBar, statusBar);
        videoPlayer.url = url;
        return videoPlayer;
    }
}
