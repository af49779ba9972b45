/*
 * Countdown splash screen that moves on to LoginActivity after five seconds, or as soon as the
 * skip button is pressed. A Handler posts the jump at 5000 ms. Meanwhile a Timer ticks every
 * second on the UI thread, lowering recLen and rewriting the skip label. Both routes end in
 * toJumpInterface.
 */
package com.weldatra.qhkdbox.app.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>描述：定时任务倒计时5秒跳过</p>
 */

@MVPRouter(modelDelegate = SplashTimeTaskModel.class, viewDelegate = SplashTimeTaskView.class)
public class SplashTimeTaskActivity extends ActivityPresenterDelegate<SplashTimeTaskModel, SplashTimeTaskView> implements View.OnClickListener {
    /**
     * Seconds shown on the label: the first tick shows 4, and at the sixth tick it reaches -1, the
     * timer stops and the label becomes plain 跳过.
     */
    private int recLen = 5;

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.splash_time_task_skip_btn);
        // timer and task are field initializers, so they already exist here even though they are
        // declared further down.
        timer.schedule(task, 1000, 1000);
        handler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                toJumpInterface();
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    recLen--;
                    if (mViewDelegate != null) {
                        mViewDelegate.setTimeTaskSkipBtnText("跳过(" + recLen + "s)");
                    }
                    if (recLen < 0) {
                        timer.cancel();
                        if (mViewDelegate != null) {
                            mViewDelegate.setTimeTaskSkipBtnText("跳过");
                        }
                    }
                }
            });
        }
    };

    private Handler handler;
    private Runnable runnable;

    @Override
    public void onClick(View v) {
        toJumpInterface();
        // Removes the pending five-second jump so it does not start the login screen a second
        // time.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void toJumpInterface() {
        // Expects the launching intent to carry extras; the url extra is passed on to
        // LoginActivity, and sp_splash records that the splash was shown.
        String url = getIntent().getExtras().getString("url");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("url", url);
        SpUtils.putBoolean(this, "sp_splash", true);
        Go.startActivityAndFinishSelf(this, intent);
    }

    @Override
    protected void onDestroy() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
}
