/*
 * Footer view that, depending on one integer state, shows a spinner with a loading text, shows a
 * no-more text, or hides itself entirely. It inflates its content into itself and starts out
 * hidden.
 */
package com.weldatra.mvp.rv.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldatra.mvp.R;

/**
 * 列表底部的加载更多视图，状态由RVViewDelegate通过setState设置
 */
public class LoadingMoreFooter extends LinearLayout {

    /**
     * 正在加载
     */
    public static final int STATE_LOADING = 0;
    /**
     * 加载完成，隐藏
     */
    public static final int STATE_COMPLETE = 1;
    /**
     * 没有更多
     */
    public static final int STATE_NO_MORE = 2;

    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public LoadingMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp of vertical padding converted to px. At density 2.0 this gives Math.round(24.0) =
        // 24 px at the top and at the bottom.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        LayoutInflater.from(context).inflate(R.layout.mvp_loading_more_footer, this, true);
        mProgressBar = (ProgressBar) findViewById(R.id.mvp_loading_more_progress);
        mTextView = (TextView) findViewById(R.id.mvp_loading_more_text);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts in STATE_COMPLETE, so the footer stays GONE until loading begins.
        setState(STATE_COMPLETE);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(View.VISIBLE);
                mTextView.setText(R.string.mvp_loading_more);
                setVisibility(View.VISIBLE);
                break;
            case STATE_NO_MORE:
                // The spinner is hidden here; the next STATE_LOADING makes it visible again.
                mProgressBar.setVisibility(View.GONE);
                mTextView.setText(R.string.mvp_no_more);
                setVisibility(View.VISIBLE);
                break;
            // STATE_COMPLETE and any unrecognised value both hide the whole footer. The spinner
            // and text keep whatever the previous state left them.
            default:
                setVisibility(View.GONE);
                break;
        }
    }
}
