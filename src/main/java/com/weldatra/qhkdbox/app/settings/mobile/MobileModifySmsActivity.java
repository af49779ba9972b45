/*
 * Runs the second step of changing the account's mobile number. It reads an ID card number and a
 * new phone number from the launching intent, requests an SMS code for them, then submits the code
 * the user typed. The model delegate sends both requests and reports back through OnResultListener
 * callbacks. The send id returned by the first request must be stored before the second request is
 * allowed.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.login.LoginActivity;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = MobileModifySmsModel.class, viewDelegate = MobileModifySmsView.class)
public class MobileModifySmsActivity extends ActivityPresenterDelegate<MobileModifySmsModel, MobileModifySmsView>
    implements View.OnClickListener {

  /**
   * Both numbers are read once in onCreate from the extras "IdCardNo" and "PhoneNO" and passed
   * unchanged to both requests.
   */
  private String mIdCardNO;
  private String mPhoneNO;
  /**
   * Set only after a code request succeeds. Until then it stays null, which is how confirm tells
   * that no code has been sent.
   */
  private String mSendId;

  @Override
  public boolean hasFinishAnimation() {
    return false;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mIdCardNO = getIntent().getStringExtra("IdCardNo");
    mPhoneNO = getIntent().getStringExtra("PhoneNO");
    mViewDelegate.initAgreementEffect("");
    mViewDelegate.setOnVertificationBtnClick(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getMobileModifySms();
      }
    });
    mViewDelegate.setOnClickListener(this, R.id.mobile_modify_confirm_btn);
  }

  private void getMobileModifySms() {
    mModelDelegate.reqVerifyCode(MobileModifySmsActivity.this, mIdCardNO, mPhoneNO, new OnResultListener<VerifyCode>() {
      @Override public void onResult(VerifyCode data) {
        VerifyCode verifyCode = data;
        handleVerifyCode(verifyCode);
      }

      @Override public void onFailed(String errorMsg) {
        ToastUtils.showCommonToastFromBottom(MobileModifySmsActivity.this,
            getString(R.string.verify_code_send_failed) + ":" + errorMsg);
      }

      @Override public void onComplete() {
        super.onComplete();
      }
    });
  }

  @Override
  public void onClick(View v) {
    confirm();
  }

  private void confirm() {
    // Blocks submission until a code request has succeeded, so the submit request never carries a
    // null send id.
    if(TextUtils.isEmpty(mSendId)){
      ToastUtils.showCommonToastFromBottom(this,"请先获取验证码");
      return;
    }
    String sms = mViewDelegate.getSms();
    // Pairs the send id from the earlier code request with the typed code, and resends both
    // numbers.
    mModelDelegate.reqSubmitVerifyCode(this, mSendId, sms, mPhoneNO, mIdCardNO, new OnResultListener<SuccessNoneBean>() {
      @Override public void onResult(SuccessNoneBean data) {
        handleSuccess(data);
      }

      @Override public void onFailed(String errorMsg) {
        ToastUtils.showCommonToastFromBottom(MobileModifySmsActivity.this,errorMsg);
      }

      @Override public void onComplete() {
        super.onComplete();
      }
    });
  }

  private void handleVerifyCode(VerifyCode verifyCode) {
    mSendId = verifyCode.sendId;
    ToastUtils.showCommonToastFromBottom(MobileModifySmsActivity.this,
        getString(R.string.verify_code_send_success));
  }


  private void handleSuccess(SuccessNoneBean data) {
    // Login status and token are cleared before the login screen starts, so the user has to sign
    // in again with the changed number.
    CacheDataManager.getInstance().exitLoginStatus();
    CacheDataManager.getInstance().clearLoginToken(this);
    Go.startActivity(this, LoginActivity.class);
    ToastUtils.showCommonToastFromBottom(MobileModifySmsActivity.this, "手机号修改成功");
    // Finishes the activities on the stack, with LoginActivity on the whitelist, so the login
    // screen just started is kept.
    ActivityStackManager.getInstance().finishAllActivityByWhitelist(LoginActivity.class);
  }
}
