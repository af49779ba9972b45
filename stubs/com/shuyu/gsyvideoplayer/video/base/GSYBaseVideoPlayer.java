// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer (not served): a player on the platform's VideoView.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;

/**
 * Video player built from the subclass's layout, which holds the views with the ids
 * surface_container (where the platform's VideoView is put), title, back, start and fullscreen.
 * <ul>
 * <li>setUp gives the url and title; startPlayLogic plays; the start button pauses and plays
 * again.</li>
 * <li>The fullscreen button opens a fullscreen copy of the player over the activity
 * (startWindowFullscreen), which goes on from the same position; in the copy the fullscreen and
 * back buttons close it and the small player goes on (resolveNormalVideoShow).</li>
 * <li>With setIsTouchWiget(true), a sideways swipe over the player seeks.</li>
 * </ul>
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mIfCurrentIsFullscreen;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected ViewGroup mTextureViewContainer;
    protected VideoView mVideoView;
    protected boolean mIsTouchWiget;
    protected VideoAllCallBack mVideoAllCallBack;

    /** Where playback starts when startPlayLogic runs next, in ms. */
    private int mSeekOnStart;
    private boolean mPausedByLifecycle;
    /** In a fullscreen copy: the player it was opened from, and what it hid. */
    private GSYBaseVideoPlayer mSmallPlayer;
    boolean mHideActionBar;
    boolean mHideStatusBar;
    /** In a fullscreen copy being closed: where it was and whether it played. */
    int mExitPosition;
    boolean mExitPlaying;
    private float mDownX;
    private int mDownPosition;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout holding the player's views (see the class comment). */
    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mBackButton = (ImageView) findViewById(R.id.back);
        mFullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        mStartButton = (ImageView) findViewById(R.id.start);
        mVideoView = new VideoView(context);
        mTextureViewContainer.addView(mVideoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updateStartButton(false);
                if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle);
            }
        });
        // An error is reported to the callback only; the platform's error dialog is not shown.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                updateStartButton(false);
                if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle);
                return true;
            }
        });
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    updateStartButton(false);
                } else if (mVideoView.getCurrentPosition() > 0) {
                    mVideoView.start();
                    updateStartButton(true);
                } else {
                    startPlayLogic();
                }
            }
        });
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                }
            }
        });
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /** Takes the url and title to play; cachePath: where a cached copy would go. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return true;
    }

    /** Plays the url from setUp; another player that is playing stops. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        mVideoView.setVideoURI(Uri.parse(mOriginUrl));
        if (mSeekOnStart > 0) {
            mVideoView.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mVideoView.start();
        updateStartButton(true);
    }

    /** Pauses for the activity's onPause; onVideoResume goes on. */
    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPausedByLifecycle = true;
            updateStartButton(false);
        }
    }

    public void onVideoResume() {
        if (mPausedByLifecycle) {
            mPausedByLifecycle = false;
            mVideoView.start();
            updateStartButton(true);
        }
    }

    /** Stops playback and lets go of the video. */
    public void release() {
        mVideoView.stopPlayback();
        updateStartButton(false);
    }

    private void updateStartButton(boolean playing) {
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Shows the video by GSYVideoType's show type: kept in its aspect ratio, centred. */
    protected void changeTextureViewShowType() {
        if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_DEFAULT) {
            mVideoView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    // ---------------------------------------------------------------- fullscreen

    /**
     * Opens a fullscreen copy of this player (a new instance of the same class, built with
     * fullFlag true) over the activity's content; it goes on from this player's position.
     * actionBar / statusBar: hide the action bar / the status bar meanwhile.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (actionBar && activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().hide();
        }
        if (statusBar) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.mSmallPlayer = this;
        full.mHideActionBar = actionBar;
        full.mHideStatusBar = statusBar;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.setUp(mOriginUrl, mCache, mCachePath, mTitle);
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        vp.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mVideoView.isPlaying()) {
            full.mSeekOnStart = mVideoView.getCurrentPosition();
            mVideoView.pause();
            updateStartButton(false);
            full.startPlayLogic();
        }
        return full;
    }

    /** In a fullscreen copy: closes it and lets the small player go on. */
    protected void clearFullscreenLayout() {
        ViewGroup vp = (ViewGroup) getParent();
        mExitPosition = mVideoView.getCurrentPosition();
        mExitPlaying = mVideoView.isPlaying();
        mVideoView.stopPlayback();
        if (mSmallPlayer != null) {
            mSmallPlayer.resolveNormalVideoShow(this, vp, this instanceof GSYVideoPlayer ? (GSYVideoPlayer) this : null);
        } else if (vp != null) {
            vp.removeView(this);
        }
    }

    /**
     * Back from the fullscreen copy oldF in vp: removes it, shows the bars it hid and goes on
     * where gsyVideoPlayer (the copy) was.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            Activity activity = scanForActivity(getContext());
            if (gsyVideoPlayer.mHideStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (gsyVideoPlayer.mHideActionBar && activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
            mVideoView.seekTo(gsyVideoPlayer.mExitPosition);
            if (gsyVideoPlayer.mExitPlaying) {
                GSYVideoManager.instance().setCurrentPlayer(this);
                mVideoView.start();
                updateStartButton(true);
            }
        }
    }

    private static Activity scanForActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    // ---------------------------------------------------------------- views and settings

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getShrinkImageRes() {
        return R.drawable.gsyvideoplayer_shrink;
    }

    public int getEnlargeImageRes() {
        return R.drawable.gsyvideoplayer_enlarge;
    }

    /** true: a sideways swipe over the player seeks, across the player's width = the whole video. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsTouchWiget) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownPosition = mVideoView.getCurrentPosition();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                int duration = mVideoView.getDuration();
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && duration > 0 && getWidth() > 0) {
                    int target = mDownPosition + (int) (dx / getWidth() * duration);
                    mVideoView.seekTo(Math.max(0, Math.min(duration, target)));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
