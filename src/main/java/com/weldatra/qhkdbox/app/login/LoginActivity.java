/*
 * Runs the SMS-code login screen: the user requests a code, then logs in with the mobile number,
 * the code and the send id the server returned. getLoginSms stores that send id in mSendId, and
 * onClick will not run login until it is set. After a successful login, login saves the token and
 * getAccountInfoSilently fetches the account through a MainModel. It then caches the account,
 * posts it over RxBus and opens MainActivity through the same helper that finishes this screen.
 * Each failed request shows a bottom toast and leaves the user on this page.
 */
package com.weldatra.qhkdbox.app.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.basics.utils.StatusBarUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.app.main.MainModel;
import com.weldatra.qhkdbox.app.register.RegisterActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.Login;
import com.weldatra.qhkdbox.entity.RxBusEntity.RefreshAccountInfo;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = LoginModel.class, viewDelegate = LoginView.class)
public class LoginActivity extends ActivityPresenterDelegate<LoginModel, LoginView> implements View.OnClickListener {

    /**
     * Send id from the last successful code request. It is null until then, and each later request
     * overwrites it, so login sends the id of the most recent code.
     */
    private String mSendId;
    /**
     * Created in onCreate and used only for the account-info request that follows a successful
     * login.
     */
    private MainModel mainModel;

    /**
     * 静默获取最新用户信息
     */
    private void getAccountInfoSilently() {
        // Runs only from handleLogin, so the token is already saved in preferences when this
        // request is issued. If it fails, the token stays saved but the screen is not left.
        mainModel.reqAccountInfo(this, true, new OnResultListener<AccountInfo>() {
            @Override
            public void onResult(@NonNull AccountInfo result) {
                handleAccountInfo(result);
            }

            @Override
            public void onFailed(@NonNull String errMsg) {
                ToastUtils.showCommonToastFromBottom(LoginActivity.this, errMsg);
            }

            /**
             * 缓存最新用户信息，并发送RxBus广播刷新各属性
             * @param accountInfo
             */
            private void handleAccountInfo(@NonNull AccountInfo accountInfo) {
                // The cache is filled before the RefreshAccountInfo event is posted, and
                // navigation comes last, after both.
                CacheDataManager.getInstance().setAccountInfo(accountInfo);
                RxBus.getInstance().post(new RefreshAccountInfo(accountInfo));
                toMain();
            }
        });
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainModel = new MainModel();
        StatusBarUtils.setStatusBarLightMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        getIntent().getStringExtra("url");
        mViewDelegate.setOnClickListener(this, R.id.btn_login);
        mViewDelegate.setOnClickListener(this, R.id.btn_register, R.id.btn_psw, R.id.tv_protocol);
        // The code button is not routed through onClick. Its listener goes to the view, which
        // passes it to its countdown helper.
        mViewDelegate.setOnVertificationBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoginSms();
            }
        });
    }

    /**
     * 获取登录短信
     */
    private void getLoginSms() {
        mModelDelegate.reqGetLoginSms(this, mViewDelegate.getMobile(), new OnResultListener<VerifyCode>() {
            @Override
            public void onResult(@NonNull VerifyCode result) {
                handleVerifyCode(result);
            }

            @Override
            public void onFailed(@NonNull String errMsg) {
                ToastUtils.showCommonToastFromBottom(LoginActivity.this, errMsg);
            }

            private void handleVerifyCode(@NonNull VerifyCode verifyCode) {
                Log.i("登录短信sendId->", verifyCode.sendId);
                // Storing the id lets the send-id check in onClick pass. Focus then moves to the
                // code field so the user can type the code.
                mSendId = verifyCode.sendId;
                mViewDelegate.verificationCodeRequestFocus();
                ToastUtils.showCommonToastFromBottom(LoginActivity.this, getString(R.string.verify_code_send_success));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:    // 登录
                KeyboardUtils.hideKeyboard(this);
                // The send-id check runs before the agreement check. A user who has neither
                // requested a code nor ticked the box therefore sees only the code message.
                if (TextUtils.isEmpty(mSendId)) {
                    ToastUtils.showCommonToastFromBottom(this, "请先获取验证码");
                    return;
                }
                if (mViewDelegate.isAgree()) {
                    login();
                } else {
                    Toast.makeText(this, "请先阅读并勾选用户协议与隐私政策", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.tv_protocol:  // 用户协议与隐私政策
                goProtocol();
                break;

            case R.id.btn_register: // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.btn_psw:  //密码登录
                jumpPsw();
                break;
        }
    }

    /**
     * 密码登录
     */
    private void jumpPsw() {
        // Opens the password login screen through Go.startActivityAndFinishSelf, the same helper
        // toMain uses.
        Intent intent = new Intent(this, LoginPswActivity.class);
        Go.startActivityAndFinishSelf(this, intent);
    }

    /**
     * 登录
     */
    private void login() {
        // The mobile and code are read from the fields at the moment of the tap and sent together
        // with the stored send id.
        mModelDelegate.reqLogin(this, mViewDelegate.getMobile(), mViewDelegate.getVerificationCode(), mSendId, new OnResultListener<Login>() {
            @Override
            public void onResult(@NonNull Login result) {
                handleLogin(result);
            }

            @Override
            public void onFailed(@NonNull String errMsg) {
                ToastUtils.showCommonToastFromBottom(LoginActivity.this, errMsg);
            }

            private void handleLogin(@NonNull Login login) {
                // 缓存token
                SpUtils.putString(LoginActivity.this, "sp_token", login.token);
                // The token is saved under sp_token before the account request starts.
                // LoginPswActivity uses the same key, so both login paths store the token in one
                // place.
                getAccountInfoSilently();
            }
        });
    }

    /**
     * 跳转到用户协议与隐私政策界面
     */
    private void goProtocol() {
        // Opens the web screen with a fixed title and page address, passed in the webTitle and
        // webUrl extras.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webTitle", "用户协议与隐私政策");
        intent.putExtra("webUrl", "http://app.example/static/license/privacy.html");
        Go.startActivity(this, intent);
    }

    /**
     * 跳转到主界面
     */
    private void toMain() {
        // Reached only from handleAccountInfo, after the account has been cached and broadcast.
        Intent intent = new Intent(this, MainActivity.class);
        Go.startActivityAndFinishSelf(this, intent);
    }
}
