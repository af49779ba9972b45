/*
 * Holds the first screen of the mobile-change flow, where the user enters an ID card number and a
 * new phone number. After binding, initWidget styles the navigation bar, underlines the two
 * agreement labels and ties the next button to both input fields. The getters return the trimmed
 * inputs, and initAgreementEffect turns the agreement text into a link to a given url.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;
import com.weldatra.qhkdbox.utils.WebUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class MobileModifyView extends ViewDelegate {

  @BindView(R.id.navigationbar) NavigationBar mNavigationBar;
  @BindView(R.id.mobile_modify_id_card_et) EditText mIdCardEt;
  @BindView(R.id.mobile_modify_phone_no_et) EditText mPhoneNoEt;
  @BindView(R.id.mobile_modify_next_btn) Button mNextBtn;
  @BindView(R.id.mobile_modify_agreement_tv) TextView mAgreementTv;
  @BindView(R.id.activity_mobile_modify_user_agreement_tv) TextView mUserAgreementTv;
  @BindView(R.id.activity_mobile_modify_privacy_policy_tv) TextView mPrivacyPolicyTv;

  @Override public void initWidget(Bundle savedInstanceState) {
    setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_mobile_modify);
    mUserAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    mPrivacyPolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    observerNextButton();
  }

  @Override protected boolean isSetPageBackgroundColor() {
    return false;
  }

  @Override public int getRootLayoutId() {
    return R.layout.activity_mobile_modify;
  }

  public String getIdCardNO() {
    // Both getters trim, but the next-button check runs on the untrimmed text.
    return mIdCardEt.getText().toString().trim();
  }

  public String getPhoneNO() {
    return mPhoneNoEt.getText().toString().trim();
  }

  private void observerNextButton() {
    // combineLatest emits once both fields have produced a value, then again on every change to
    // either field, and reruns both checks each time. textChanges emits the current text on
    // subscribe, so the button state is set right away.
    Observable.combineLatest(RxTextView.textChanges(mIdCardEt), RxTextView.textChanges(mPhoneNoEt),
        new Func2<CharSequence, CharSequence, Boolean>() {
          @Override public Boolean call(CharSequence idCardNo, CharSequence mobileNo) {
            boolean isMobileNo = RegExUtils.isMobileNumber(mobileNo.toString());
            boolean isIdCardNo = RegExUtils.isIdentityCardNo(idCardNo.toString());

            // Next stays disabled unless both the phone number and the ID card number pass their
            // RegExUtils checks.
            return isMobileNo && isIdCardNo;
          }
        }).subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean enabled) {
        mNextBtn.setEnabled(enabled);
      }
    });
  }

  public void initAgreementEffect(final String url) {
    String first = "在点击“继续”时，我已同意";
    String next = "用户协议";
    SpanAgrementStyleUtils.setAgreementStyle(mAgreementTv, first, next,
        new SpanAgrementStyleUtils.OnSpanClickListener() {
          @Override public void onClick(View widget) {
            WebUtils.goUrl(getActivity(), url, "用户协议");
          }
        });
  }
}
