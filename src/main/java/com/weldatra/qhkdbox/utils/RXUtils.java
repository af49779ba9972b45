/*
 * Turns a button into a send-code countdown. verificationCountDown only installs a click listener.
 * Each click runs startCountDown, which disables the button and ticks its label down once a second
 * on the main thread, then restores the text, tag and enabled state. The caller's listener runs
 * after the countdown has started.
 */
package com.weldatra.qhkdbox.utils;

import android.view.View;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * RxJava 相关工具类
 */
public class RXUtils {

    /**
     * 获取验证码按钮的倒计时。
     * 点击按钮时先开始倒计时（按钮不可点，显示剩余秒数），再调用 listener；倒计时结束后恢复原文字并可点。
     * 倒计时期间按钮的 tag 为 Boolean.TRUE，结束后为 Boolean.FALSE，界面据此判断是否正在倒计时。
     *
     * @param button   获取验证码按钮
     * @param seconds  倒计时秒数
     * @param listener 点击时要做的事（如请求发送短信）
     */
    public static void verificationCountDown(final Button button, final int seconds,
                                             final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the listener runs, so the button is already disabled
                // and a second tap cannot start another.
                startCountDown(button, seconds);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    private static void startCountDown(final Button button, final int seconds) {
        // The text is captured on each click, so the restore brings back whatever label was shown
        // before this countdown.
        final CharSequence originalText = button.getText();
        button.setTag(Boolean.TRUE);
        button.setEnabled(false);
        // The first label is set at once because interval waits a full second before its first
        // tick.
        button.setText(seconds + "s");
        // interval emits 0, 1, 2 and so on each second off the main thread, and take(seconds)
        // completes the stream after that many ticks; seconds = 0 completes at once and restores
        // the button. The subscription is not stored, so nothing here cancels the countdown early.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        // Tick n arrives after n+1 seconds, so with 60 the first tick shows 59 and
                        // the last tick gives 0.
                        return seconds - tick.intValue() - 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer remaining) {
                        // The final 0 is skipped, leaving "1s" until onCompleted restores the text
                        // right after.
                        if (remaining > 0) {
                            button.setText(remaining + "s");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        button.setText(originalText);
                        button.setTag(Boolean.FALSE);
                        button.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error restores the button the same way normal completion does, so it
                        // is not left disabled.
                        onCompleted();
                    }
                });
    }
}
