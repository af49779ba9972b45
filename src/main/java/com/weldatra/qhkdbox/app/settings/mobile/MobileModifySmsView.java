/*
 * Holds the SMS-code screen's widgets and exposes what the activity needs: a hook for the code
 * button, the trimmed typed code and the agreement link. After binding, initWidget styles the
 * navigation bar and starts watching the code field, so the confirm button follows the length of
 * the input.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.RXUtils;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;
import com.weldatra.qhkdbox.utils.WebUtils;

import rx.functions.Action1;

public class MobileModifySmsView extends ViewDelegate {

  @BindView(R.id.navigationbar) NavigationBar mNavigationBar;
  @BindView(R.id.mobile_modify_sms_et) EditText mSmsEt;
  @BindView(R.id.mobile_modify_sms_btn) Button mSmsBtn;
  @BindView(R.id.mobile_modify_confirm_btn) Button mConfirmBtn;
  @BindView(R.id.mobile_modify_sms_agreement_tv) TextView mSmsAgreementTv;

  @Override public int getRootLayoutId() {
    return R.layout.activity_mobile_modify_sms;
  }

  @Override public void initWidget(Bundle savedInstanceState) {
    setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_mobile_modify);
    observableConfirmButton();
  }

  @Override protected boolean isSetPageBackgroundColor() {
    return false;
  }

  public void setOnVertificationBtnClick(View.OnClickListener listener) {
    // The activity's listener reaches the code button only through RXUtils.verificationCountDown,
    // which is also given the number 60.
    RXUtils.verificationCountDown(mSmsBtn, 60, listener);
  }

  private void observableConfirmButton() {
    RxTextView.textChanges(mSmsEt).subscribe(new Action1<CharSequence>() {
      @Override public void call(CharSequence charSequence) {
        // A non-null tag on the confirm button is read as a Boolean. When that tag is true, text
        // changes leave the button's enabled state as it is.
        Object tag = mConfirmBtn.getTag();
        if (tag == null) {
          // The button is enabled only for exactly four characters: "12" or "12345" keep it
          // disabled, and "1234" enables it. Spaces count here, even though getSms trims them.
          mConfirmBtn.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() == 4);
        } else {
          if (!(Boolean) tag) {
            mConfirmBtn.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() == 4);
          }
        }
      }
    });
  }

  public String getSms() {
    return mSmsEt.getText().toString().trim();
  }

  /**
   * The span listener captures the url, so the link opens the url given when this method was
   * called.
   */
  public void initAgreementEffect(final String url) {
    String first = "在点击“继续”时，我已同意";
    String next = "用户协议";
    SpanAgrementStyleUtils.setAgreementStyle(mSmsAgreementTv, first, next,
        new SpanAgrementStyleUtils.OnSpanClickListener() {
          @Override public void onClick(View widget) {
            WebUtils.goUrl(getActivity(), url, "用户协议");
          }
        });
  }
}
