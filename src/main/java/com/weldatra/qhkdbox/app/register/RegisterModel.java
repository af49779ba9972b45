/*
 * Sends the four registration requests through RequestWrapper: the company list, the organizations
 * of one company filtered by keywords, the SMS code for a mobile number, and the final register
 * call. Each method only fills a fresh string map and picks a service code. RequestWrapper then
 * sends the request and hands the typed result to the listener. reqRegister takes the company and
 * organization ids picked from the first two lists, plus the SMS code the user entered.
 */
package com.weldatra.qhkdbox.app.register;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DCompany;
import com.weldatra.qhkdbox.entity.DOrganize;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册 model：公司、组织列表，注册短信和注册，都不需要 token
 */
public class RegisterModel implements IModelDelegate {

    /**
     * 公司列表
     */
    public void reqCompanies(Context context, OnResultListener<PagesBean<DCompany>> listener) {
        // An empty map is still passed, so the company list goes out with no filter parameters.
        // The boolean is false here, as in every register call, unlike the wallet and warehouse
        // models.
        RequestWrapper.reqServer(context, new HashMap<String, String>(), "10001101", "0.1", false, listener);
    }

    /**
     * 公司下名称含 keywords 的组织
     */
    public void reqOrganizes(Context context, int companyId, String keywords, OnResultListener<PagesBean<DOrganize>> listener) {
        Map<String, String> params = new HashMap<>();
        // The int id becomes a string because every parameter travels in a string map.
        params.put("companyId", String.valueOf(companyId));
        params.put("keywords", keywords);
        RequestWrapper.reqServer(context, params, "10001102", "0.1", false, listener);
    }

    /**
     * 获取注册短信
     */
    public void reqRegisterSms(Context context, String mobile, OnResultListener<VerifyCode> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        RequestWrapper.reqServer(context, params, "10001103", "0.1", false, listener);
    }

    /**
     * 注册；pwd 为 Md5Utils.md5SHA256 后的密码
     */
    public void reqRegister(AppCompatActivity activity, String mobile, String code, String sendId, String name, String pwd,
                            int companyId, int netId, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("sendId", sendId);
        params.put("name", name);
        params.put("pwd", pwd);
        params.put("companyId", String.valueOf(companyId));
        params.put("netId", String.valueOf(netId));
        // This is the only call here that uses reqServerShowProgress with a label string. It is
        // also the only one that takes an AppCompatActivity rather than a plain Context.
        RequestWrapper.reqServerShowProgress(activity, params, "10001104", "0.1", false, "注册中...", false, listener);
    }
}
