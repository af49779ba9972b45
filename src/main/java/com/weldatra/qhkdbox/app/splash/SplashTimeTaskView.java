/*
 * View for the countdown splash screen. It inflates activity_splash_time_task and turns off the
 * base page-colour flag, setting a white background itself in initWidget. It also exposes
 * setTimeTaskSkipBtnText so the activity can rewrite the bound skip button.
 */
package com.weldatra.qhkdbox.app.splash;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

/**
 * <p>描述：定时任务倒计时5秒跳过</p>
 */

public class SplashTimeTaskView extends ViewDelegate {
    @BindView(R.id.splash_time_task_skip_btn)
    Button mSplashTimeTaskSkipBtn;

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        setPageBackgroundColorWhite();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_splash_time_task;
    }

    public void setTimeTaskSkipBtnText(String reCode) {
        mSplashTimeTaskSkipBtn.setText(reCode);
    }
}
