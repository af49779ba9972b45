/*
 * Runs a two-step phone number change, starting from the cached account's current number. A button
 * opens a dialog for an ID card number and the new number; getVerifyCode stores both and asks the
 * model for an SMS code, and on success keeps the returned sendId and swaps that dialog for a
 * code-entry dialog. Entering a code calls submitVerifyCode, which sends sendId, code and the
 * stored pair; success logs the user out and moves to the login screen. The fields carry state
 * between these callbacks, so a code request must succeed before a submit is accepted.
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
import com.weldatra.qhkdbox.dialog.ChangeMobileDialog;
import com.weldatra.qhkdbox.dialog.VerifyCodeDialog;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 手机号修改页面
 */
@MVPRouter(modelDelegate = MobileModel.class, viewDelegate = MobileView.class)
public class MobileActivity extends ActivityPresenterDelegate<MobileModel, MobileView> implements View.OnClickListener {

    /**
     * Created once in onCreate and shown again from both the button and the code dialog's back
     * action, so one instance is reused throughout.
     */
    private ChangeMobileDialog mChangeMobileDialog;
    /**
     * Kept from the latest code request so the later submit sends the same ID card and number that
     * the code was requested for.
     */
    private String mNewMobile, mIdCard;
    /**
     * Server id for the last sent code; empty until a code request succeeds, which
     * submitVerifyCode checks before sending.
     */
    private String mSendId;
    private VerifyCodeDialog mVerifyCodeDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abtn_change_mobile:
                mChangeMobileDialog.show(getSupportFragmentManager(), "ChangeMobileDialog");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.abtn_change_mobile);
        setDatas();
        mChangeMobileDialog = ChangeMobileDialog.newInstance();
        mChangeMobileDialog.setListener(new ChangeMobileDialog.VerifyClickListener() {
            @Override
            public void onVerifyClick(View view, String idCard, String newMobile) {
                getVerifyCode(idCard, newMobile);
            }
        });

    }



    /**
     * newMobile is final because the anonymous listener reads it and hands it to the code-entry
     * dialog.
     */
    private void getVerifyCode(String idCard, final String newMobile) {
        mIdCard = idCard;
        mNewMobile = newMobile;
        mModelDelegate.reqVerifyCode(this, mIdCard, mNewMobile, new OnResultListener<VerifyCode>() {
            public void onSuccess(VerifyCode result) {
                mSendId = result.sendId;
                ToastUtils.showCommonToastFromBottom(MobileActivity.this, getString(R.string.verify_code_send_success));
                // The input dialog is closed before the code dialog opens; onComplete dismisses it
                // as well.
                mChangeMobileDialog.dismiss();
                showVertifyCodeDialog(newMobile);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mChangeMobileDialog.dismiss();
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(MobileActivity.this, getString(R.string.verify_code_send_failed) + ":" + errorMsg);
            }

            @Override
            public void onResult(VerifyCode result) {
                // onResult forwards to onSuccess, so both result paths store sendId and switch
                // dialogs the same way.
                onSuccess(result);
            }


        });
    }

    private void setDatas() {
        // Assumes the cache already holds account info; a null bean would throw on the field
        // access.
        AccountInfo bean = CacheDataManager.getInstance().getAccountInfo();
        mViewDelegate.setMobile(bean.mobile);
    }

    private void showVertifyCodeDialog(String mobile) {
        mVerifyCodeDialog = VerifyCodeDialog.newInstance(mobile);
        // The change dialog is passed as the return target, and onBackClick reopens that same
        // instance, so the entered values can be edited and a new code requested.
        mVerifyCodeDialog.setReturnFragment(mChangeMobileDialog);
        mVerifyCodeDialog.setCallback(new VerifyCodeDialog.OnVerifyListener() {
            @Override
            public void onCodeComplete(String code) {
                submitVerifyCode(code);
            }


            @Override
            public void onBackClick(View view) {
                mChangeMobileDialog.show(getSupportFragmentManager(), "ChangeMobileDialog");
            }

        });
        mVerifyCodeDialog.show(getSupportFragmentManager(), "VerifyCodeDialog");
    }

    private void submitVerifyCode(String code) {
        // A code entered before any request has succeeded is rejected locally with a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(mSendId)) {
            ToastUtils.showCommonToastFromBottom(MobileActivity.this, "请先获取验证码");
            return;
        }
        mModelDelegate.reqSubmitVerifyCode(this, mSendId, code, mNewMobile, mIdCard, new OnResultListener<SuccessNoneBean>() {
            public void onSuccess(SuccessNoneBean result) {
                // A successful change ends the session: login status and token are cleared, the
                // login screen is started, then activities are finished with LoginActivity as the
                // whitelist.
                CacheDataManager.getInstance().exitLoginStatus();
                CacheDataManager.getInstance().clearLoginToken(MobileActivity.this);
                Go.startActivity(MobileActivity.this, LoginActivity.class);
                ToastUtils.showCommonToastFromBottom(MobileActivity.this, "手机号修改成功");
                ActivityStackManager.getInstance().finishAllActivityByWhitelist(LoginActivity.class);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The code dialog is dismissed when the submit completes; a failure only shows the
                // server's message as a toast.
                mVerifyCodeDialog.dismiss();
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(MobileActivity.this, errorMsg);
            }

            @Override
            public void onResult(SuccessNoneBean result) {
                onSuccess(result);
            }


        });
    }
}
