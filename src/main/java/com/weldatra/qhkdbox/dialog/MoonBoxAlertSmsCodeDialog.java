/*
 * Asks the user for an SMS verification code in a dialog built from dialog_moonbox_alert_sms_code.
 * The nested Builder stores texts, flags and four listeners, and build() gives the Builder itself
 * to a new dialog. setupContentView reads it to fill the views, start the send-button countdown,
 * set cancelability and attach handlers. Completed input in the code view, taps on the two
 * agreement links and taps on the send button are each forwarded to their own listener, if set.
 * The countdown observer drives the send button's text and enabled state.
 */
package com.weldatra.qhkdbox.dialog;

import android.graphics.Paint;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.RXUtils;
import com.weldatra.qhkdbox.view.verificationcode.VerificationCodeView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 短信验证码输入
 */

public class MoonBoxAlertSmsCodeDialog extends BaseCustomDialog {

    /**
     * Reference to the Builder used by build(). It is null for a dialog made with the public
     * constructor, in which case setupContentView does nothing.
     */
    Builder builder;

    @BindView(R.id.dialog_moonbox_alert_sms_code_title_tv)
    TextView mTitleTv;
    @BindView(R.id.iv_alert_close)
    ImageView mIvClose;
    @BindView(R.id.dialog_moonbox_alert_sms_code_content_tv)
    TextView mContentTv;
    @BindView(R.id.dialog_moonbox_alert_sms_code_icv)
    VerificationCodeView mSmsCodeIcv;
    @BindView(R.id.dialog_moonbox_alert_sms_code_user_agreement_tv)
    TextView mUserAgreementTv;
    @BindView(R.id.dialog_moonbox_alert_sms_code_privacy_policy_tv)
    TextView mPrivacyPolicyTv;
    @BindView(R.id.dialog_moonbox_alert_sms_code_btn)
    Button mSmsCodeBtn;

    public MoonBoxAlertSmsCodeDialog() {

    }

    /**
     * Ticks 0, 1, 2 and so on arrive on the main thread, the first at once and the rest a second
     * apart, and take stops after seconds of them. With seconds 3, the button is disabled and
     * reads 3s, 2s, 1s; then onCompleted sets 发送验证码 and enables it. With seconds 0, no tick is
     * emitted and only the reset runs.
     */
    public void startCountDown(final int seconds) {

        Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds)
                .subscribe(new Observer() {

                    @Override
                    public void onCompleted() {

                        RxTextView.text(mSmsCodeBtn).call("发送验证码");
                        RxView.enabled(mSmsCodeBtn).call(true);

                        // Stores Boolean false as the button's tag when the countdown ends; this
                        // class never reads the tag back.
                        mSmsCodeBtn.setTag(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("", e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Observer is raw, so interval's Long values arrive as Object and are
                        // cast back here.
                        onTick((Long) o);
                    }

                    public void onTick(Long tick) {

                        RxView.enabled(mSmsCodeBtn).call(false);

                        // Shows seconds minus tick, so the last label is 1s, never 0s; for
                        // example, seconds 60 and tick 59 give 1s.
                        RxTextView.text(mSmsCodeBtn).call(seconds - tick + "s");
                    }

                });
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert_sms_code;
    }

    @Override
    public void setupContentView() {
        if (builder != null) {

            if (builder.showClose) {
                mIvClose.setVisibility(View.VISIBLE);
            } else {
                mIvClose.setVisibility(View.GONE);
            }

            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTitleTv.setText(builder.title);
            mContentTv.setText(builder.content);

            // Runs on every setupContentView call. countdownSeconds is 0 unless it was set, and 0
            // resets the button to 发送验证码 at once.
            startCountDown(builder.countdownSeconds);

            // cancelable defaults to false, so back presses and outside touches do not close the
            // dialog unless setCancelable(true) was called.
            setCancelable(builder.cancelable);


            // 用户协议、隐私政策链接只在setShowAgreement(true)时显示
            mUserAgreementTv.setVisibility(builder.showAgreement ? View.VISIBLE : View.GONE);
            mPrivacyPolicyTv.setVisibility(builder.showAgreement ? View.VISIBLE : View.GONE);
            // setFlags replaces each paint's whole flag set with the underline flag alone, rather
            // than adding it to the existing flags.
            mUserAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mPrivacyPolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            mUserAgreementTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.userAgreementListener != null) {
                        builder.userAgreementListener.onClick(MoonBoxAlertSmsCodeDialog.this, v, "");
                    }
                }
            });

            mPrivacyPolicyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.privacyListener != null) {
                        builder.privacyListener.onClick(MoonBoxAlertSmsCodeDialog.this, v, "");
                    }
                }
            });

            mSmsCodeIcv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
                @Override
                public void inputComplete() {
                    if (builder.inputCompleteListener != null) {
                        // The code view itself is passed as the view, with the text from
                        // getInputContent as content.
                        builder.inputCompleteListener.onClick(MoonBoxAlertSmsCodeDialog.this, mSmsCodeIcv, mSmsCodeIcv.getInputContent());

                    }
                }

                @Override
                public void deleteContent() {

                }
            });

            // The send button gets its click handling through RXUtils.verificationCountDown with
            // 60, which is separate from countdownSeconds. The handler forwards the tap to
            // countdownListener, which setResendListener stores.
            RXUtils.verificationCountDown(mSmsCodeBtn, 60, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.countdownListener != null) {
                        builder.countdownListener.onClick(MoonBoxAlertSmsCodeDialog.this, v, "");
                    }
                }
            });
        }
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    public int getDialogStyle() {
        return super.getDialogStyle();
    }


    /**
     * Booleans start false, listeners null and countdownSeconds 0, and each setter stores one
     * value and returns this. countdownSeconds is public, so it may also be assigned directly.
     */
    public static class Builder {

        private String title;

        private String content;

        private boolean showClose;

        private boolean cancelable;

        private boolean showAgreement;

        private OnButtonClickListener userAgreementListener;
        private OnButtonClickListener privacyListener;
        private OnButtonClickListener inputCompleteListener;
        private OnButtonClickListener countdownListener;

        public int countdownSeconds;

        public Builder() {

        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String content) {
            this.content = content;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowAgreement(boolean showAgreement) {
            this.showAgreement = showAgreement;
            return this;
        }

        public Builder setUserProtocolListener(OnButtonClickListener userAgreementListener) {

            this.userAgreementListener = userAgreementListener;

            return this;
        }

        public Builder setPrivacyPolicyListener(OnButtonClickListener privacyListener) {

            this.privacyListener = privacyListener;

            return this;
        }

        /**
         * Stores the listener the code view fires when input is complete, not a button listener.
         */
        public Builder setConfirmListener(OnButtonClickListener listener) {

            this.inputCompleteListener = listener;

            return this;
        }

        public Builder setResendListener(OnButtonClickListener listener) {

            this.countdownListener = listener;

            return this;
        }

        public Builder setCountdownSeconds(int countdownSeconds) {

            this.countdownSeconds = countdownSeconds;

            return this;
        }

        public MoonBoxAlertSmsCodeDialog build() {
            MoonBoxAlertSmsCodeDialog dialog = new MoonBoxAlertSmsCodeDialog();
            dialog.builder = this;
            return dialog;
        }

    }

    /*************************************************************** 回调接口 ***************************************************************/
    /**
     * 按钮点击事件
     */
    public interface OnButtonClickListener {

        /**
         * content holds the entered code for the input-complete callback and an empty string for
         * the link and send-button callbacks.
         */
        void onClick(DialogFragment dialog, View view, String content);

    }

}
