/*
 * Emergency-unlock input form with four text fields and a commit button. A reactive stream over
 * all four fields keeps the commit button enabled only while the input is valid. Focus and getter
 * methods let the activity move focus and read the typed text.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

public class EmergencyInputInfoView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_sender_name)
    EditText mEtSenderName;

    @BindView(R.id.et_sender_mobile)
    EditText mEtSenderMobile;

    @BindView(R.id.et_receiver_name)
    EditText mEtReceiverName;

    @BindView(R.id.et_receiver_mobile)
    EditText mEtReceiverMobile;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_input_info;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_emergency_input_info);
        // This needs the bound fields, so it runs in initWidget, after binding.
        observerButton();
    }


    /**
     * RxTextView.textChanges emits each field's current text when subscribed, so combineLatest
     * produces a first result at once, and the button state is correct from the start.
     */
    private void observerButton() {
        // The commit button is enabled only when both names are filled and both numbers are valid mobile numbers
        Observable.combineLatest(RxTextView.textChanges(mEtSenderName), RxTextView.textChanges(mEtSenderMobile), RxTextView.textChanges(mEtReceiverName), RxTextView.textChanges(mEtReceiverMobile),
                new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence senderName, CharSequence senderMobile, CharSequence receiverName, CharSequence receiverMobile) {
                        // The mobile fields are checked with RegExUtils.isMobileNumber, so an
                        // empty or malformed number keeps the result false.
                        return !TextUtils.isEmpty(senderName) && RegExUtils.isMobileNumber(senderMobile.toString()) && !TextUtils.isEmpty(receiverName) && RegExUtils.isMobileNumber(receiverMobile.toString());
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // The button state is updated on every keystroke in any of the four fields.
                mBtnCommit.setEnabled((aBoolean));
            }
        });

    }

    /**
     * The four focus methods are called by the activity when the user taps a field's container.
     */
    public void requestFocusSenderName() {
        mEtSenderName.requestFocus();
    }

    public void requestFocusSenderPhone() {
        mEtSenderMobile.requestFocus();
    }

    public void requestFocusReceiverName() {
        mEtReceiverName.requestFocus();
    }

    public void requestFocusReceiverPhone() {
        mEtReceiverMobile.requestFocus();
    }

    /**
     * The getters return the raw text without trimming, so surrounding spaces pass through to the
     * unlock info.
     */
    public String getSenderMobile() {
        return mEtSenderMobile.getText().toString();
    }

    public String getSenderName() {
        return mEtSenderName.getText().toString();
    }

    public String getReceiverName() {
        return mEtReceiverName.getText().toString();
    }

    public String getReceiverMobile() {
        return mEtReceiverMobile.getText().toString();
    }
}
