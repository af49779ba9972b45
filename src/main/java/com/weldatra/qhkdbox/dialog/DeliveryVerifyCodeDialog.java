/*
 * Shows a verification-code entry for a delivery, with the masked mobile number, a 60-second
 * resend countdown and a status area that replaces the input. newInstance puts the raw number in
 * the arguments, onAttach masks it with FormatUtils, and setupContentView writes the masked number
 * into the title and wires the code view and links. User actions reach the host only through the
 * VerifyCodeListener: a finished code goes to onVerify, the SMS link to onResend and the voice
 * link to onVoiceVerify. The countdown subscription is kept in a field so that dismiss can stop
 * it.
 */
package com.weldatra.qhkdbox.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.VerifyCodeView;
import com.weldatra.basics.view.tick.TickView;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.FormatUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Verification-code dialog for a delivery. The host sets a VerifyCodeListener, then drives the dialog with
 * startCountdown, showLoading and showSuccess.
 */
public class DeliveryVerifyCodeDialog extends BaseCustomDialog implements View.OnClickListener {

    /**
     * Masked number set in onAttach and read by setupContentView when it builds the title text.
     */
    private String formattedMobile;
    /**
     * Subscription of the running countdown, assigned in onSubscribe and disposed in dismiss; null
     * until startCountdown is first called.
     */
    private Disposable disposable;
    /**
     * May stay null; every callback site checks it, so events that happen before
     * setVerifyCodeListener are dropped.
     */
    private VerifyCodeListener callback;

    /**
     * Host hooks: onVerify receives the full code from the input view, while onVoiceVerify and
     * onResend fire from the two send links.
     */
    public interface VerifyCodeListener {
        void onVerify(String code);
        void onVoiceVerify();
        void onResend();
    }

    @BindView(R.id.ll_verify_input_container)
    LinearLayout inputContainer;
    @BindView(R.id.ll_verify_status_container)
    LinearLayout statusContainer;
    @BindView(R.id.vcv_verify_input)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.tick_view_progress)
    TickView tickView;
    @BindView(R.id.delivery_dialog_tv_status)
    TextView mTvStatus;
    @BindView(R.id.delivery_dialog_send_mess)
    TextView mTvSendMess;
    @BindView(R.id.delivery_dialog_send_mess_voice)
    TextView mTvSendVoice;
    @BindView(R.id.delivery_dialog_send_mess_and)
    TextView mTvAnd;
    @BindView(R.id.delivery_dialog_send_mess_first)
    TextView mTvSendMessFirst;
    @BindView(R.id.delivery_verify_cancel_fl)
    FrameLayout mCancelFl;
    @BindView(R.id.delivery_dialog_tv_mobile)
    TextView mTvMobile;

    /**
     * The number travels in the arguments under "mobile", which onAttach reads back; a dialog
     * built without this method has null arguments, and onAttach then throws.
     */
    public static DeliveryVerifyCodeDialog newInstance(String mobile) {
        DeliveryVerifyCodeDialog deliveryVerifyCodeDialog = new DeliveryVerifyCodeDialog();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        deliveryVerifyCodeDialog.setArguments(args);
        return deliveryVerifyCodeDialog;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_delivery_verify_code;
    }

    @Override
    public void dismiss() {
        // Disposing after super.dismiss stops the interval, so no later tick or onComplete changes
        // the views of a closed dialog.
        super.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        formattedMobile = FormatUtils.formatPrivateMobileNo(getArguments().getString("mobile"));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the two send links go to the host listener, and the cancel frame
        // closes the dialog, which also stops the countdown through dismiss.
        if (v.getId() == R.id.delivery_dialog_send_mess) {     //发送短信验证码
            if (callback != null) {
                callback.onResend();
            }
        } else if (v.getId() == R.id.delivery_dialog_send_mess_voice) {     //发送语音验证码
            if (callback != null) {
                callback.onVoiceVerify();
            }
        }else if(v.getId()==R.id.delivery_verify_cancel_fl){
            dismiss();
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // interval(0, 1s) emits ticks 0, 1, 2 and so on, starting at once; map turns tick n into
        // 60 - n, and take(60) stops after the 60th value, so the label runs from 60s down to 1s,
        // never 0s. onComplete follows about a minute after the call, and observeOn(main thread)
        // makes onNext and onComplete run on the thread that may change views.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long aLong) throws Exception {
                return 60 - aLong.intValue();
            }
        }).take(60L).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that dismiss can cancel the countdown.
                disposable = d;
            }

            @Override
            public void onNext(Integer value) {
                showCountdown(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // After the last tick only the voice link stays visible; the SMS link, the joining
                // text and the seconds label are hidden.
                mTvSendMess.setVisibility(View.GONE);
                mTvSendVoice.setVisibility(View.VISIBLE);
                mTvAnd.setVisibility(View.GONE);
                mTvSendMessFirst.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示倒计时
     */
    private void showCountdown(Integer value) {
        // Each tick shows the seconds label (value 45 gives "45s") and hides both send links and
        // the joining text, so neither link can be tapped during the countdown.
        mTvSendMessFirst.setVisibility(View.VISIBLE);
        mTvSendMessFirst.setText(value + "s");
        mTvSendMess.setVisibility(View.GONE);
        mTvSendVoice.setVisibility(View.GONE);
        mTvAnd.setVisibility(View.GONE);
    }

    public void setVerifyCodeListener(VerifyCodeListener callback) {
        this.callback = callback;
    }

    /**
     * 清空已输入的验证码，以便重新输入
     */
    public void clearInput() {
        verifyCodeView.setText("");
    }

    public void showLoading() {
        // Swaps the input area for the status area; no method in this class makes the input area
        // visible again.
        inputContainer.setVisibility(View.GONE);
        statusContainer.setVisibility(View.VISIBLE);
        mTvStatus.setText("授权中...");
    }

    public void showSuccess() {
        inputContainer.setVisibility(View.GONE);
        statusContainer.setVisibility(View.VISIBLE);
        mTvStatus.setText("授权成功,请开锁");
        // Same layout switch as showLoading, plus the success tick.
        tickView.setSuccess();
    }

    @Override
    public void setupContentView() {
        // Fires when the code view reports a complete code; the content goes straight to onVerify
        // with no local check.
        verifyCodeView.setOnCodeFinishListener(new VerifyCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                if (callback != null) {
                    callback.onVerify(content);
                }
            }
        });

        //语音发送按钮，添加下划线
        mTvSendVoice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvSendVoice.getPaint().setAntiAlias(true);

        // All three views share this class's onClick, which tells them apart by id.
        mTvSendMess.setOnClickListener(this);
        mTvSendVoice.setOnClickListener(this);
        mCancelFl.setOnClickListener(this);

        //设置不能点击外部和按返回键消失对话框
        setCancelable(false);
        // Shows the masked number from onAttach rather than the raw argument.
        mTvMobile.setText(formattedMobile + "的取件码");
    }
}
