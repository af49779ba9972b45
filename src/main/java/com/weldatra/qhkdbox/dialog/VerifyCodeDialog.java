/*
 * Asks for an SMS verification code sent to a mobile number that newInstance stores in the
 * fragment arguments, while a 60-second countdown runs. When the code view reports a complete
 * code, the dialog swaps its input section for a loading section, starts the loading animation and
 * passes the code to the OnVerifyListener. The back icon, the cancel text and the hardware back
 * key each dispose the countdown subscription saved in disposable and close the dialog; the back
 * icon closes it only when a callback is set. Only the back key reopens returnFragment.
 * setupContentView must run before any of these, since it creates the subscription and reads
 * loadingAnimation.
 */
package com.weldatra.qhkdbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldatra.basics.view.VerifyCodeView;
import com.weldatra.qhkdbox.R;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

/**
 * Handles keys itself so the back key can be consumed in onKey.
 */
public class VerifyCodeDialog extends BaseCustomDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.ll_verify_input_container)
    LinearLayout mInputContainer;
    @BindView(R.id.rl_verify_loading_container)
    RelativeLayout mLoadingContainer;
    @BindView(R.id.vcv_verify_input)
    VerifyCodeView mVcvVerifyCodeInput;
    @BindView(R.id.ll_verify_status_container)
    LinearLayout mStatusContainer;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    private AnimationDrawable loadingAnimation;
    private Disposable disposable;
    /**
     * Shown again when the hardware back key closes this dialog, if returnEnabled is also true.
     */
    private DialogFragment returnFragment;
    private Dialog dialog;
    OnVerifyListener callback;
    /**
     * Reset to true each time setupContentView runs.
     */
    private boolean returnEnabled = true;

    /**
     * Creating the dialog through here is needed because setupContentView reads the number from
     * the arguments, which also survive fragment recreation.
     */
    public static VerifyCodeDialog newInstance(String mobile) {
        VerifyCodeDialog dialog = new VerifyCodeDialog();

        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        dialog.setArguments(args);

        return dialog;
    }

    public void setReturnFragment(DialogFragment returnFragment) {
        this.returnFragment = returnFragment;
    }

    public void setCallback(OnVerifyListener callback) {
        this.callback = callback;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_verify_code;
    }

    /**
     * The back icon dismisses and notifies only when a callback is set, while cancel always
     * dismisses; either way the countdown is disposed.
     */
    @OnClick({R.id.aiv_verify_back, R.id.tv_verify_cancel})
    public void onClick(View v) {
        if (v.getId() == R.id.aiv_verify_back) {
            if (callback != null) {
                dismiss();
                callback.onBackClick(v);
            }
        } else if (v.getId() == R.id.tv_verify_cancel) {
            dismiss();
        }
        disposable.dispose();
    }

    /**
     * Touches outside do not cancel, and the key listener routes the back key to onKey.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);

        return dialog;
    }

    /**
     * For the back key, returnFragment is shown under its own tag when it is set, enabled and a
     * fragment manager exists; then this dialog closes and the countdown stops. Returning true
     * consumes the key so the default cancel does not also run, and any other key returns false
     * for normal handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (returnFragment != null && returnEnabled) {
                if (getFragmentManager() != null) {
                    returnFragment.show(getFragmentManager(), returnFragment.getTag());
                }
            }
            dismiss();
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void setupContentView() {
        returnEnabled = true;

        mVcvVerifyCodeInput.setOnCodeFinishListener(new VerifyCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String verifyCode) {
                // A detached fragment has no manager, so a code completed then is ignored.
                if (getFragmentManager() == null)
                    return;
                // The input is hidden with INVISIBLE so it keeps its space while the loading
                // section is shown and the status section is removed with GONE.
                mInputContainer.setVisibility(View.INVISIBLE);
                mLoadingContainer.setVisibility(View.VISIBLE);
                mStatusContainer.setVisibility(View.GONE);
                loadingAnimation.start();
                if (callback != null)
                    callback.onCodeComplete(verifyCode);
            }

        });
        String mobile = getArguments().getString("mobile");

        mTvDesc.setText("已发送至" + mobile);

        // 60 秒倒计时，每秒刷新一次
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) {
                        // interval emits 0, 1, 2 and so on, starting at once, so the text reads
                        // 60s, 59s and down to 1s at tick 59; take(60) then completes and
                        // onComplete replaces the text.
                        return 60 - aLong.intValue();
                    }
                })
                .take(60)
                .subscribe(new Observer() {

                    // Appends s to the seconds left, so 42 becomes "42s".
                    public void onCountDown(Integer var) {
                        mTvCountDown.setText(var + "s");
                    }

                    @Override
                    public void onComplete() {
                        mTvCountDown.setText("短信已发送");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // The raw Observer receives Object here, which is cast back to the Integer
                    // produced by map.
                    @Override
                    public void onNext(Object o) {
                        onCountDown((Integer) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;


                    }
                });


        // The loading image must hold an AnimationDrawable or the cast fails; it is read here,
        // before any code can be completed and start it.
        loadingAnimation = (AnimationDrawable) mIvLoading.getDrawable();
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }


    /**
     * onCodeComplete gets the full entered code; onBackClick gets the back view after the dialog
     * has been dismissed.
     */
    public interface OnVerifyListener {
        void onCodeComplete(String verifyCode);

        void onBackClick(View v);
    }
}
