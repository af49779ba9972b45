/*
 * Shows a toast-like Snackbar at the bottom of an activity's content view, with a primary-color
 * background, white 18sp centered text and 8 dp padding. The short overload forwards to the full
 * one. The full one ignores a null or finishing activity. Otherwise it builds and shows the bar on
 * the UI thread, so callers may use it from any thread.
 */
package com.weldatra.qhkdbox.utils;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.qhkdbox.R;

/**
 * 消息提示工具类
 *
 */
public class ToastUtils {

    public static final int TOAST_TEXT_SIZE = 18;

    public static void showCommonToastFromBottom(final FragmentActivity activity, final String msg) {
        // Duration 0 is Snackbar.LENGTH_LONG, and no callback is attached.
        showCommonToastFromBottom(activity, msg, 0, null);
    }

    public static void showCommonToastFromBottom(final FragmentActivity activity, final String msg, final int time, final BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Creating the Snackbar and changing its views must happen on the main thread, so all of
        // that work is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), msg, time);

                if (callback != null) {
                    snackbar.addCallback(callback);
                }
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));

                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TOAST_TEXT_SIZE);
                // setTextAlignment exists only from API 17. GRAVITY mode makes the Gravity.CENTER
                // set below control the alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                }
                textView.setGravity(Gravity.CENTER);
                snackbarView.requestLayout();

                int padding = DisplayUtils.dp2px(activity, 8);
                snackbar.getView().setPadding(padding, padding, padding, padding);
                snackbar.show();

            }
        });
    }

}
