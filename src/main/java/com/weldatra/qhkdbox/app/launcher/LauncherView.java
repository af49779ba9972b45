/*
 * Launcher layout holder that leaves the page background colour unset and shows download progress.
 * showProgress reveals the progress area, and updateProgress moves the bar and text.
 */
package com.weldatra.qhkdbox.app.launcher;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class LauncherView extends ViewDelegate {
    @BindView(R.id.numberprogressbar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.ll_progress)
    View mLayoutProgress;
    @BindView(R.id.tv_update)
    TextView mUpdateTv;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    public void showProgress() {
        mLayoutProgress.setVisibility(View.VISIBLE);
    }

    public void updateProgress(float currentPercentage) {
        if(mNumberProgressBar != null){
            mNumberProgressBar.setProgress((int)currentPercentage);
        }
        // The percentage is truncated, not rounded; 67.8 sets the bar to 67 and shows "检查更新中 67%".
        mUpdateTv.setText("检查更新中 "+(int)currentPercentage+"%");
    }
}
