/*
 * Binds the password login layout and keeps its login button in step with the inputs. The button
 * is enabled only while the mobile field passes RegExUtils.isMobileNumber and the password field
 * is not empty. The presenter reads the mobile, the password and the agreement box through the
 * getters. initWidget touches the bound views, so it relies on binding having happened first.
 */
package com.weldatra.qhkdbox.app.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

import io.reactivex.annotations.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class LoginPswView extends ViewDelegate {
    @BindView(R.id.et_login_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_login_psw)
    EditText mEtPsw;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    /**
     * 获取当前页面根布局资源id
     *
     * @return 资源id
     */
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_psw_login;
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
        observerLoginButton();
        initProtocol();
    }

    private void initProtocol() {
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is switched
        // back on in the next line.
        mTvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvProtocol.getPaint().setAntiAlias(true);
    }

    public String getMobile() {
        return mEtMobile.getText().toString();
    }


    public String getPws() {
        return mEtPsw.getText().toString();
    }


    public boolean isAgree() {
        return mCbAgree.isChecked();
    }

    private void observerLoginButton() {
        // combineLatest emits only after both fields have emitted. RxTextView.textChanges emits
        // the current text on subscribe, so the button state is set at once. Example: a valid
        // mobile with the password "a" enables the button, and clearing the password disables it
        // again.
        Observable
                .combineLatest(RxTextView.textChanges(mEtMobile), RxTextView.textChanges(mEtPsw), new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(@NonNull CharSequence mobileNumber, @NonNull CharSequence password) {
                        return RegExUtils.isMobileNumber(mobileNumber.toString()) && !TextUtils.isEmpty(password);
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enable) {
                setLoginButtonEnabled(enable);
            }
        });
    }


    private void setLoginButtonEnabled(@NonNull Boolean enable) {
        mBtnLogin.setEnabled(enable);
    }
}
