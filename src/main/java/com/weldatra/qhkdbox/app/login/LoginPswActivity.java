/*
 * Runs the password login screen and shares LoginModel with the code login screen. Once the
 * agreement box is ticked, a tap on login sends the mobile and the transformed password. On
 * success the token is saved, and the account is fetched, cached and broadcast before MainActivity
 * opens and this screen finishes. The code-login button swaps back to LoginActivity in the same
 * way. Failed requests show a bottom toast and keep the user here.
 */
package com.weldatra.qhkdbox.app.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.Md5Utils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = LoginModel.class, viewDelegate = LoginPswView.class)
public class LoginPswActivity extends ActivityPresenterDelegate<LoginModel, LoginPswView> implements View.OnClickListener {

    /**
     * Set in onCreate and used only after a successful login.
     */
    private MainModel mainModel;

    /**
     * 静默获取最新用户信息
     */
    private void getAccountInfoSilently() {
        // Follows the same flow as in LoginActivity: cache, then RxBus post, then navigation. A
        // failure keeps the saved token but does not leave the screen.
        mainModel.reqAccountInfo(this, true, new OnResultListener<AccountInfo>() {
            @Override
            public void onResult(@NonNull AccountInfo result) {
                handleAccountInfo(result);
            }

            @Override
            public void onFailed(@NonNull String errMsg) {
                ToastUtils.showCommonToastFromBottom(LoginPswActivity.this, errMsg);
            }

            /**
             * 缓存最新用户信息，并发送RxBus广播刷新各属性
             * @param accountInfo
             */
            private void handleAccountInfo(@NonNull AccountInfo accountInfo) {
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
        //修改顶部状态栏信息颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        mViewDelegate.setOnClickListener(this, R.id.btn_login);
        mViewDelegate.setOnClickListener(this, R.id.btn_register, R.id.btn_verify_code, R.id.tv_protocol);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:    // 登录
                KeyboardUtils.hideKeyboard(this);
                // There is no send-id state here, so login only waits for the agreement box. The
                // view itself keeps the button disabled until the mobile and password are valid.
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
            case R.id.btn_verify_code:
                jumpVerifyCode();
                break;
        }
    }

    /**
     * 验证码登录
     */
    private void jumpVerifyCode() {
        // Goes back to code login and finishes this screen through the same helper that toMain
        // uses.
        Intent intent = new Intent(this, LoginActivity.class);
        Go.startActivityAndFinishSelf(this, intent);
    }

    /**
     * 登录
     */
    private void login() {
        // The typed password is passed through Md5Utils.md5SHA256 here, and only that result goes
        // into the request.
        mModelDelegate.reqLoginPws(this, mViewDelegate.getMobile(), Md5Utils.md5SHA256(mViewDelegate.getPws()), new OnResultListener<Login>() {
            @Override
            public void onResult(@NonNull Login result) {
                handleLogin(result);
            }

            @Override
            public void onFailed(@NonNull String errMsg) {
                ToastUtils.showCommonToastFromBottom(LoginPswActivity.this, errMsg);
            }

            private void handleLogin(@NonNull Login login) {
                // 缓存token
                SpUtils.putString(LoginPswActivity.this, "sp_token", login.token);
                getAccountInfoSilently();
            }
        });
    }

    /**
     * 跳转到用户协议与隐私政策界面
     */
    private void goProtocol() {
        // Opens the same agreement page with the same extras as the code login screen.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webTitle", "用户协议与隐私政策");
        intent.putExtra("webUrl", "http://app.example/static/license/privacy.html");
        Go.startActivity(this, intent);
    }

    /**
     * 跳转到主界面
     */
    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        Go.startActivityAndFinishSelf(this, intent);
    }
}
