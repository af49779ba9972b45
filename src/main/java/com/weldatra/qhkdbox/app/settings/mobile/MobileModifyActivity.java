/*
 * Runs the phone number change from a form whose view supplies the ID card and new number. The
 * next button opens a confirm dialog; accepting it requests an SMS code, and that first successful
 * request opens a code-entry dialog from a reused builder. That dialog can resend, open the
 * agreement or privacy pages, or confirm a code, which is submitted with the stored sendId. A
 * successful submit closes the dialog, logs out and moves to the login screen. Form values are
 * read from the view at each request instead of being cached.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.login.LoginActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertNewDialog;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertSmsCodeDialog;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.Constant;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.utils.WebUtils;

/**
 * 手机号修改页面
 */
@MVPRouter(modelDelegate = MobileModifyModel.class, viewDelegate = MobileModifyView.class)
public class MobileModifyActivity extends ActivityPresenterDelegate<MobileModifyModel, MobileModifyView> implements View.OnClickListener {

    public static final String MOBILE_MODIFY_ID_CARD_NO = "IdCardNo";
    public static final String MOBILE_MODIFY_PHONE_NO = "PhoneNO";
    /**
     * Server id from the latest successful code request; a resend replaces it, so only the newest
     * code's id is submitted. Empty until then, which modifyMobileConfirm checks.
     */
    private String mSendId;
    /**
     * One builder kept for the activity; each showSmsCodeDialog call sets every option again
     * before build, so repeated opens get the same setup.
     */
    private MoonBoxAlertSmsCodeDialog.Builder mSmsCodeBuilder = new MoonBoxAlertSmsCodeDialog.Builder();

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_modify_next_btn:
                showConfirmDialog();
                break;
            // These form links and the code dialog's agreement links open the same two pages.
            case R.id.activity_mobile_modify_user_agreement_tv:
                toUserProtocol();
                break;
            case R.id.activity_mobile_modify_privacy_policy_tv:
                toPrivacyPolicy();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.mobile_modify_next_btn,
                R.id.activity_mobile_modify_user_agreement_tv,
                R.id.activity_mobile_modify_privacy_policy_tv);
    }

    /**
     * resend says whether a code dialog is already open: false, from the confirm dialog, opens one
     * on success; true, from the resend button, only refreshes mSendId and shows the toast. So
     * confirm then two resends leaves one dialog holding the third sendId.
     */
    private void getMobileModifySms(final boolean resend) {
        // ID card and number are read from the view at call time, so edits made before a resend
        // change what the new code is requested for.
        mModelDelegate.reqVerifyCode(this, mViewDelegate.getIdCardNO(), mViewDelegate.getPhoneNO(), new OnResultListener<VerifyCode>() {
            public void onSuccess(VerifyCode result) {
                mSendId = result.sendId;
                ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, getString(R.string.verify_code_send_success));
                if (!resend) {
                    showSmsCodeDialog();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, getString(R.string.verify_code_send_failed) + ":" + errorMsg);
            }

            @Override
            public void onResult(VerifyCode result) {
                // Forwards to onSuccess so both result paths run the same handling.
                onSuccess(result);
            }
        });
    }

    /**
     * 提交验证码
     */
    private void modifyMobileConfirm(final DialogFragment fragment, String code) {
        // A code confirmed before any request succeeded is rejected locally with a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(mSendId)) {
            ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, "请先获取验证码");
            return;
        }
        // The number and ID card are read from the view again at submit time rather than taken
        // from the code request, so they match the requested pair only if the form was unchanged.
        mModelDelegate.reqSubmitVerifyCode(this, mSendId, code, mViewDelegate.getPhoneNO(),
                mViewDelegate.getIdCardNO(), new OnResultListener<SuccessNoneBean>() {
                    public void onSuccess(SuccessNoneBean result) {
                        // This handler dismisses the dialog passed from the confirm click only on
                        // success; on failure it only shows the server's message as a toast.
                        fragment.dismiss();
                        // The session ends: login status and token are cleared, the login screen
                        // is started, and activities are finished with LoginActivity as the
                        // whitelist.
                        CacheDataManager.getInstance().exitLoginStatus();
                        CacheDataManager.getInstance().clearLoginToken(MobileModifyActivity.this);
                        Go.startActivity(MobileModifyActivity.this, LoginActivity.class);
                        ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, "手机号修改成功");
                        ActivityStackManager.getInstance().finishAllActivityByWhitelist(LoginActivity.class);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, errorMsg);
                    }

                    @Override
                    public void onResult(SuccessNoneBean result) {
                        onSuccess(result);
                    }


                });
    }

    /**
     * The number in the message is read from the view when the dialog is built; the negative
     * button gets no listener here.
     */
    private void showConfirmDialog() {
        new MoonBoxAlertNewDialog.Builder()
                .setTitle("请确认手机号")
                .setMessage("我们会将验证码发送至：\n+86 " + mViewDelegate.getPhoneNO())
                .setNegativeButton(R.drawable.btn_error, null)
                .setPositiveButton(R.drawable.btn_correct, new MoonBoxAlertNewDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View v) {
                        // false marks this as the first request, which opens the code dialog once
                        // the code is sent.
                        getMobileModifySms(false);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertNewDialog.class.getName());
    }

    private void showSmsCodeDialog() {
        mSmsCodeBuilder
                .setTitle("请确认手机号")
                .setMessage("我们会将验证码发送至：\n+86 " + mViewDelegate.getPhoneNO())
                .setCountdownSeconds(60)
                .setCancelable(false)
                .setShowAgreement(true)
                .setUserProtocolListener(new MoonBoxAlertSmsCodeDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View v, String code) {
                        toUserProtocol();
                    }
                })
                .setPrivacyPolicyListener(new MoonBoxAlertSmsCodeDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View v, String code) {
                        toPrivacyPolicy();
                    }
                })
                .setConfirmListener(new MoonBoxAlertSmsCodeDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View v, String code) {
                        modifyMobileConfirm(dialogFragment, code);
                    }
                })
                .setResendListener(new MoonBoxAlertSmsCodeDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View v, String code) {
                        // true keeps the open dialog instead of building a second one.
                        getMobileModifySms(true);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertSmsCodeDialog.class.getName());
    }

    /**
     * Each page opens through WebUtils with a fixed title.
     */
    private void toPrivacyPolicy() {
        WebUtils.goUrl(MobileModifyActivity.this, Constant.URL_PRIVACY_POLICY, "隐私政策");
    }

    private void toUserProtocol() {
        WebUtils.goUrl(MobileModifyActivity.this, Constant.URL_USER_AGREEMENT, "用户协议");
    }
}
