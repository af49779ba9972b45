/*
 * Drives the screen for adding a child account: it wires the view's two buttons, asks the model
 * for a verification code, then submits the account. Pressing the code button calls getMsg, whose
 * success stores the server's sendId. Pressing confirm reads the four inputs from
 * AddChildAccountView and sends them with that sendId through AddChildAccountModel, so the code
 * request must succeed before the submit can run. On success it posts NeedToRefreshChildAccount on
 * RxBus, which ChildAccountListActivity listens for to reload its list, and then the screen
 * closes.
 */
package com.weldatra.qhkdbox.app.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefreshChildAccount;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = AddChildAccountModel.class, viewDelegate = AddChildAccountView.class)
public class AddChildAccountActivity extends ActivityPresenterDelegate<AddChildAccountModel, AddChildAccountView>
        implements View.OnClickListener {
    /**
     * Set only in getMsg's success path and null until then; onClick uses it as the gate proving a
     * code was requested.
     */
    private String mSendId;

    /**
     * Requests a code for whatever mobile text the field holds right now; the view enables the
     * trigger button only for text that passes the mobile-number check.
     */
    private void getMsg() {
        mModelDelegate.reqAddChildMsg(this, mViewDelegate.getMobile(), new OnResultListener<VerifyCode>() {
            public void onVerifyCodeReceived(VerifyCode verifyCode) {
                mSendId = verifyCode.sendId;
                // Moves the cursor to the code field so the user can type the code as soon as it
                // is sent.
                mViewDelegate.verificationCodeRequestFocus();
                ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this, getString(R.string.verify_code_send_success));
            }

            @Override
            public void onFailed(String errorMessage) {
                String string = errorMessage;
                // One exact server error text is swapped for a friendlier message; any other error
                // text is shown unchanged.
                if ("代派点已经存在!10005017".equals(errorMessage)) {
                     string = "该号码已被添加，请重新输入";
                }
                ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this, string);
            }

            @Override
            public void onResult(VerifyCode object) {
                // The listener's result callback is routed to the named success handler above,
                // which holds the real work.
                onVerifyCodeReceived(object);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // An empty or null sendId means no code request has succeeded yet, so the submit is
        // refused with a toast and no request is sent.
        if (TextUtils.isEmpty(mSendId)) {
            ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this,
                    "请先获取验证码");
            return;
        }
        String name = mViewDelegate.getName();
        String mobile = mViewDelegate.getMobile();
        String msg = mViewDelegate.getMsg();
        String place = mViewDelegate.getPlace();
        // Argument order must match the model's signature: name, mobile, place, sendId, then the
        // typed code.
        mModelDelegate.reqAddChildAccount(this, name, mobile, place, mSendId, msg,
                new OnResultListener<SuccessNoneBean>() {
                    public void onAddChildAccountSuccess(SuccessNoneBean successNoneBean) {
                        // Tells any subscriber, such as the child account list, to reload; this
                        // runs before finish so the list is already refreshing when it comes back
                        // into view.
                        RxBus.getInstance().post(new NeedToRefreshChildAccount());
                        ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this, "添加成功");
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        String string = errorMessage;
                        // As in getMsg, only this exact error text is replaced; others pass
                        // through as sent.
                        if ("代派点已经添加!".equals(errorMessage))
                            string = "该代派人已被添加";
                        ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this, string);
                    }

                    @Override
                    public void onResult(SuccessNoneBean object) {
                        onAddChildAccountSuccess(object);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clicks on the confirm button come back to this activity's onClick.
        mViewDelegate.setOnClickListener(this, R.id.btn_add_confirm);
        // The code button is wired through the view, which wraps this listener in its countdown
        // helper instead of setting it directly.
        mViewDelegate.setOnVertificationBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMsg();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden while the activity's window still exists, before super.onDestroy
        // tears it down.
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }
}
