/*
 * Holds the registration screen's widgets and gives the presenter plain getters and setters for
 * them. RegisterView_ViewBinding injects the views into the package-private fields. initWidget
 * then builds a CompanyAdapter over mCompanies, so setCompanies must run after initWidget. A tap
 * on a company row yields a position that getCompany maps back into that same list.
 */
package com.weldatra.qhkdbox.app.register;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DCompany;
import com.weldatra.qhkdbox.utils.RXUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册页面：手机号、短信验证码、姓名、密码，选择公司(列表)和组织(另一页面)
 */
public class RegisterView extends ViewDelegate {

    /**
     * These fields stay package-private because RegisterView_ViewBinding, in the same package,
     * assigns them directly; its unbind sets them back to null.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_register_mobile)
    EditText mEtMobile;
    @BindView(R.id.btn_register_verification)
    Button mBtnVerification;
    @BindView(R.id.et_register_code)
    EditText mEtCode;
    @BindView(R.id.et_register_name)
    EditText mEtName;
    @BindView(R.id.et_register_psw)
    EditText mEtPsw;
    @BindView(R.id.tv_register_company)
    TextView mTvCompany;
    @BindView(R.id.lv_register_company)
    ListView mLvCompany;
    @BindView(R.id.tv_register_organize)
    TextView mTvOrganize;

    /**
     * 与 CompanyAdapter 共用，只能原地修改
     */
    private final List<DCompany> mCompanies = new ArrayList<>();
    /**
     * Null until initWidget runs, and setCompanies dereferences it.
     */
    private CompanyAdapter mCompanyAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.register_activity_register;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_register);
        mCompanyAdapter = new CompanyAdapter(getActivity(), R.layout.register_item_company, mCompanies);
        mLvCompany.setAdapter(mCompanyAdapter);
    }

    public void setCompanies(List<DCompany> companies) {
        // Clears and refills the shared list instead of replacing it, then notifies the adapter so
        // the ListView redraws. companies must not be null, because addAll throws on null.
        mCompanies.clear();
        mCompanies.addAll(companies);
        mCompanyAdapter.notifyDataSetChanged();
    }

    public void setOnCompanyClickListener(AdapterView.OnItemClickListener listener) {
        mLvCompany.setOnItemClickListener(listener);
    }

    public DCompany getCompany(int position) {
        // Positions from the company ListView index the same list the adapter shows, so position 0
        // is the first row. A position past the end throws IndexOutOfBoundsException.
        return mCompanies.get(position);
    }

    public void showCompany(String name) {
        mTvCompany.setText(name);
    }

    public void showOrganize(String name) {
        mTvOrganize.setText(name);
    }

    /**
     * 获取验证码按钮，点击后倒计时 60 秒
     */
    public void setOnVerificationBtnClick(View.OnClickListener listener) {
        RXUtils.verificationCountDown(mBtnVerification, 60, listener);
    }

    public String getMobile() {
        // Mobile, code and name are trimmed, so stray spaces around them never reach the request.
        return mEtMobile.getText().toString().trim();
    }

    public String getCode() {
        return mEtCode.getText().toString().trim();
    }

    public String getName() {
        return mEtName.getText().toString().trim();
    }

    public String getPsw() {
        // Unlike the other getters this is not trimmed, so leading or trailing spaces stay part of
        // the password.
        return mEtPsw.getText().toString();
    }
}
