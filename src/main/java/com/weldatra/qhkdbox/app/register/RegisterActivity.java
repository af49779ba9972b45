/*
 * Registers a new account. onCreate wires the buttons, sets up the company picker and loads the
 * company list. Picking a company clears the chosen organisation, which is then picked in
 * SelectOrganizeActivity and comes back through onActivityResult. The SMS button stores the sendId
 * the server returns. Submit proceeds only once a sendId and an organisation exist; it then sends
 * mobile, code, sendId, name, hashed password and the company and organisation ids, and finishes
 * the screen on success.
 */
package com.weldatra.qhkdbox.app.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DCompany;
import com.weldatra.qhkdbox.entity.DOrganize;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.Md5Utils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 注册：手机号 + 短信验证码、姓名、密码，所属公司和组织。注册成功后回到登录页面登录。
 */
@MVPRouter(modelDelegate = RegisterModel.class, viewDelegate = RegisterView.class)
public class RegisterActivity extends ActivityPresenterDelegate<RegisterModel, RegisterView> implements View.OnClickListener {

    /**
     * Request code for SelectOrganizeActivity, matched in onActivityResult.
     */
    private static final int REQUEST_ORGANIZE = 1;

    /**
     * 最近一次注册短信的 sendId
     */
    private String mSendId;
    /**
     * The chosen company; set only by the company list's item click.
     */
    private DCompany mCompany;
    /**
     * The chosen organisation; it can be non-null only after a company was chosen, because the
     * organisation picker will not open without one and a company change resets it.
     */
    private DOrganize mOrganize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.tv_register_organize, R.id.btn_register_submit);
        mViewDelegate.setOnVerificationBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegisterSms();
            }
        });
        mViewDelegate.setOnCompanyClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the company list last passed to setCompanies.
                mCompany = mViewDelegate.getCompany(position);
                mViewDelegate.showCompany(mCompany.getName());
                // 组织属于公司，换公司后要重新选
                mOrganize = null;
                mViewDelegate.showOrganize(getString(R.string.register_select_organize));
            }
        });
        mModelDelegate.reqCompanies(this, new OnResultListener<PagesBean<DCompany>>() {
            @Override
            public void onResult(PagesBean<DCompany> result) {
                // A null item list leaves the company picker without entries.
                if (mViewDelegate != null && result.getItems() != null) {
                    mViewDelegate.setCompanies(result.getItems());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(RegisterActivity.this, errMsg);
            }
        });
    }

    private void getRegisterSms() {
        // The mobile is sent as entered; each success overwrites mSendId, so the latest SMS's id
        // is the one used at submit.
        mModelDelegate.reqRegisterSms(this, mViewDelegate.getMobile(), new OnResultListener<VerifyCode>() {
            @Override
            public void onResult(VerifyCode result) {
                mSendId = result.sendId;
                ToastUtils.showCommonToastFromBottom(RegisterActivity.this, getString(R.string.verify_code_send_success));
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(RegisterActivity.this, errMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_organize:     // 选择组织
                if (mCompany == null) {
                    ToastUtils.showCommonToastFromBottom(this, "请先选择公司");
                    return;
                }
                Intent intent = new Intent(this, SelectOrganizeActivity.class);
                // The chosen company's id goes to the organisation screen under "company_id".
                intent.putExtra("company_id", mCompany.getId());
                Go.startActivityForResult(this, intent, REQUEST_ORGANIZE);
                break;

            case R.id.btn_register_submit:      // 注册
                KeyboardUtils.hideKeyboard(this);
                // Checks run in this order: no SMS sent yet, then no organisation. The company
                // needs no check of its own because a chosen organisation implies one, so register
                // can read mCompany safely.
                if (TextUtils.isEmpty(mSendId)) {
                    ToastUtils.showCommonToastFromBottom(this, "请先获取验证码");
                    return;
                }
                if (mOrganize == null) {
                    ToastUtils.showCommonToastFromBottom(this, "请选择公司和组织");
                    return;
                }
                register();
                break;
        }
    }

    private void register() {
        String psw = mViewDelegate.getPsw();
        // The password is hashed with Md5Utils.md5SHA256 before sending, and an empty password is
        // sent as an empty string instead of a hash.
        mModelDelegate.reqRegister(this, mViewDelegate.getMobile(), mViewDelegate.getCode(), mSendId, mViewDelegate.getName(),
                TextUtils.isEmpty(psw) ? "" : Md5Utils.md5SHA256(psw), mCompany.getId(), mOrganize.getId(),
                new OnResultListener<SuccessNoneBean>() {
                    @Override
                    public void onResult(@NonNull SuccessNoneBean result) {
                        // A long toast is shown, then finish returns to the screen that opened
                        // registration, where the user logs in.
                        Toast.makeText(RegisterActivity.this, "注册成功，请登录", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onFailed(@NonNull String errMsg) {
                        ToastUtils.showCommonToastFromBottom(RegisterActivity.this, errMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the previous organisation in place.
        if (requestCode == REQUEST_ORGANIZE && resultCode == RESULT_OK && data != null) {
            mOrganize = (DOrganize) data.getSerializableExtra("entity");
            mViewDelegate.showOrganize(mOrganize.getName());
        }
    }
}
