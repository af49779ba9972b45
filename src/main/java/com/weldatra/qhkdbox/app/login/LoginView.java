/*
 * Binds the code login layout and sets whether its two buttons are enabled from the text fields.
 * The code button follows the mobile field, but only while its tag marks no running countdown. The
 * login button needs a valid mobile and a four-character code. The presenter reads the inputs
 * through the getters, moves focus to the code field after a code is sent, and hands its
 * code-request listener to setOnVertificationBtnClick.
 */
package com.weldatra.qhkdbox.app.login;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.RXUtils;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;
import com.weldatra.qhkdbox.utils.WebUtils;

import io.reactivex.annotations.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class LoginView extends ViewDelegate {
    @BindView(R.id.et_login_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.btn_verification)
    Button mBtnVerification;
    @BindView(R.id.et_login_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    /**
     * 获取当前页面根布局资源id
     *
     * @return 资源id
     */
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 是否动态修改页面背景
     *
     * @return true -> 是
     */
    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setPageBackgroundColorWhite();
        observerVerificationButton();
        observerLoginButton();
        initProtocol();
    }

    private void initProtocol() {
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // turned back on.
        mTvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvProtocol.getPaint().setAntiAlias(true);
    }

    /**
     * Styles the agreement text from the prefix and suffix strings. Tapping the clickable part
     * opens url with the title "用户协议" through WebUtils.goUrl.
     */
    public void initAgreementEffect(final String url) {
        // 设置超链接文字样式
        Resources resources = getActivity().getResources();
        SpanAgrementStyleUtils.setAgreementStyle(mTvAgreement, resources.getString(R.string.login_agreement_prefix),
                resources.getString(R.string.login_agreement_suffix),
                new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View widget) {
                        WebUtils.goUrl(getActivity(), url, "用户协议");
                    }
                });
    }

    public String getMobile() {
        return mEtMobile.getText().toString();
    }

    public String getVerificationCode() {
        return mEtVerificationCode.getText().toString();
    }

    public void verificationCodeRequestFocus() {
        mEtVerificationCode.requestFocus();
    }

    public boolean isAgree() {
        return mCbAgree.isChecked();
    }

    private void observerVerificationButton() {
        // Emits on every edit and also emits the current text on subscribe, so the code button
        // starts in the correct state.
        RxTextView.textChanges(mEtMobile).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                updateVerificationButton(charSequence);
            }
        });
    }

    private void observerLoginButton() {
        Observable
                .combineLatest(RxTextView.textChanges(mEtMobile), RxTextView.textChanges(mEtVerificationCode), new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(@NonNull CharSequence mobileNumber, @NonNull CharSequence verificationCode) {
                        // Example: with a valid mobile, the code "1234" enables login, while "123"
                        // or "12345" does not.
                        return RegExUtils.isMobileNumber(mobileNumber.toString()) && !TextUtils.isEmpty(verificationCode) && verificationCode.length() == 4;
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enable) {
                setLoginButtonEnabled(enable);
            }
        });
    }

    public void setOnVertificationBtnClick(View.OnClickListener listener) {
        // The listener is not set directly on the button. It goes to RXUtils.verificationCountDown
        // along with 60.
        RXUtils.verificationCountDown(mBtnVerification, 60, listener);
    }

    private void setLoginButtonEnabled(@NonNull Boolean enable) {
        mBtnLogin.setEnabled(enable);
    }

    private void updateVerificationButton(@NonNull CharSequence mobileNumber) {
        // The tag marks a running countdown, and null counts as not running. While the tag is
        // true, edits to the mobile field leave the button as it is, so typing cannot enable it
        // during a countdown.
        Object isCountDowning = mBtnVerification.getTag();
        boolean enable = isCountDowning == null || !(boolean) isCountDowning;
        if (enable) {
            boolean hasMobileReg = RegExUtils.isMobileNumber(mobileNumber.toString());
            mBtnVerification.setEnabled(hasMobileReg);
        }
    }
}
