/*
 * Binds the child account form's widgets and keeps its two buttons' enabled state in step with the
 * input. One text stream on the mobile field enables the code button whenever the text is a valid
 * mobile number. A combined stream over all four fields enables the confirm button only when every
 * field passes its check. The activity reads the inputs through the getters, routes the code
 * button's clicks through a countdown helper, and moves focus to the code field once a code is
 * sent.
 */
package com.weldatra.qhkdbox.app.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.RXUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

public class AddChildAccountView extends ViewDelegate {
    @BindView(R.id.et_add_mobile)
    EditText mEditTextMobile;
    @BindView(R.id.et_add_name)
    EditText mEditTextName;
    @BindView(R.id.et_add_verification_code)
    EditText mEditTextMsg;
    @BindView(R.id.et_add_net_place)
    EditText mEditTextPlace;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.btn_add_confirm)
    Button mButton;
    @BindView(R.id.btn_verification)
    Button mBtnVerification;

    /**
     * Toggles the code button for each mobile text change, unless the button's tag holds Boolean
     * true; then its enabled state is left alone.
     */
    private void observerVerificationButton() {
        RxTextView.textChanges(mEditTextMobile).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                Object tag = mBtnVerification.getTag();
                // The tag must be null or a Boolean, because any other type makes this cast throw
                // ClassCastException.
                if (tag != null && (Boolean) tag) {
                    return;
                }
                mBtnVerification.setEnabled(RegExUtils.isMobileNumber(charSequence.toString()));
            }
        });
    }

    /**
     * Each getter returns the field's current text as a String, read at call time, so the activity
     * sees the latest input.
     */
    public String getMobile() {
        return mEditTextMobile.getText().toString();
    }

    public String getMsg() {
        return mEditTextMsg.getText().toString();
    }

    public String getName() {
        return mEditTextName.getText().toString();
    }

    public String getPlace() {
        return mEditTextPlace.getText().toString();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_add_child_account;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setPageBackgroundColorWhite();
        // The back arrow hides the keyboard before finishing, so it does not linger over the
        // previous screen.
        setNavigationBarBasicStyleWithBack(
                mNavigationBar,
                R.string.title_add_child_account,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(getActivity());
                        getActivity().finish();
                    }
                });
        observerVerificationButton();
        // RxTextView.textChanges emits the current text on subscription, so combineLatest produces
        // a value at once and the confirm button starts in the correct state.
        Observable.combineLatest(RxTextView.textChanges(mEditTextMobile), RxTextView.textChanges(mEditTextName), RxTextView
                        .textChanges(mEditTextMsg), RxTextView.textChanges(mEditTextPlace),
                new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence mobile, CharSequence name, CharSequence msg,
                                        CharSequence pladce) {
                        // All must hold: a valid mobile number, a non-empty name, a code of
                        // exactly 4 characters and a non-empty place. For example, code "123" with
                        // every other field valid yields false and the button stays disabled.
                        return RegExUtils.isMobileNumber(mobile.toString())
                                && !TextUtils.isEmpty(name)
                                && !TextUtils.isEmpty(msg.toString())
                                && msg.length() == 4
                                && !TextUtils.isEmpty(pladce);
                    }
                }
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isValid) {
                mButton.setEnabled(isValid);
            }
        });
    }

    /**
     * The listener is not set on the button directly; RXUtils.verificationCountDown receives it
     * along with the value 60, so clicks reach the caller through that helper.
     */
    public void setOnVertificationBtnClick(View.OnClickListener onClickListener) {
        RXUtils.verificationCountDown(mBtnVerification, 60, onClickListener);
    }

    /**
     * Called after a code is sent, so the next typing goes into the code field.
     */
    public void verificationCodeRequestFocus() {
        mEditTextMsg.requestFocus();
    }
}
