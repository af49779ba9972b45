/*
 * Dialog that collects an identity card number and a new mobile number and hands them to a
 * listener when the verify button is tapped. setupContentView starts a validation stream that
 * enables the verify button only while both fields match their patterns. The button clicks and the
 * cancel clicks reach onClick through the generated view binding. Touching outside the dialog does
 * not close it.
 */
package com.weldatra.qhkdbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.qhkdbox.R;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 更换手机号对话框
 */

public class ChangeMobileDialog extends BaseCustomDialog {

    private VerifyClickListener listener;

    @BindView(R.id.et_id_no)
    EditText mEtIdNo;
    @BindView(R.id.et_new_mobile_no)
    EditText mEtNewMobileNo;
    @BindView(R.id.abtn_change_mobile_verify_code)
    AlphaButton mAbtnVerifyCode;

    public static ChangeMobileDialog newInstance() {
        return new ChangeMobileDialog();
    }

    private void bindInputValidation() {
        // combineLatest re-evaluates on every edit of either field, using the latest text of both;
        // textChanges emits each field's current text when subscribed, so the button's state is
        // set as soon as this runs.
        Observable.combineLatest(RxTextView.textChanges(mEtIdNo), RxTextView.textChanges(mEtNewMobileNo),
                new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence idCard, CharSequence mobile) {
                        // Both checks must pass; for example, a valid card number with a
                        // half-typed mobile number gives false and keeps the button disabled.
                        return RegExUtils.isIdentityCardNo(idCard.toString()) && RegExUtils.isMobileNumber(mobile.toString());
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        mAbtnVerifyCode.setEnabled(b);
                    }
                });
    }

    public void setListener(VerifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_change_mobile;
    }

    /**
     * Bound to both views by the generated view binding; the view id decides whether to send the
     * inputs to the listener or to close the dialog.
     */
    @OnClick({R.id.abtn_change_mobile_verify_code, R.id.tv_change_mobile_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.abtn_change_mobile_verify_code) {
            if (listener != null) {
                // Passes the raw field text, as typed, to the listener; the dialog stays open, so
                // the listener decides when to dismiss it.
                listener.onVerifyClick(view, mEtIdNo.getText().toString(), mEtNewMobileNo.getText().toString());
            }
        } else if (view.getId() == R.id.tv_change_mobile_cancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only touches outside the dialog are blocked here; the cancel text view is the in-dialog
        // way to close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void setupContentView() {
        // Must run after the views are bound, since it subscribes to the two edit texts and
        // toggles the verify button.
        bindInputValidation();
    }

    @Override
    public float translucentAlpha() {
        return 0.4F;
    }

    public interface VerifyClickListener {
        void onVerifyClick(View btn, String iDCardNo, String mobileNo);
    }
}
