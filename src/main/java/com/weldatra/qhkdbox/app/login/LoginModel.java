/*
 * Builds request parameters for the login screens and passes them to RequestWrapper. One call asks
 * for a login SMS code, one logs in with that code and its send id, and one logs in with a
 * password. Both login calls read the stored longitude, latitude and address from SpUtils. They
 * also add the OS type, SDK level and device model. Both then send through the progress-showing
 * request variant with the same loading text.
 */
package com.weldatra.qhkdbox.app.login;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Login;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements IModelDelegate
{
    /**
     * 获取登录短信
     * @param context
     * @param mobile
     * @param onResultListener
     */
    public void reqGetLoginSms(Context context, String mobile, OnResultListener<VerifyCode> onResultListener) {
        Map<String, String> params = new HashMap();
        params.put("mobile", mobile);
        // Sent without a progress dialog, unlike the two login requests below.
        RequestWrapper.reqServer(context, params, "10001002", "0.1", false, onResultListener);
    }

    /**
     * 登录
     * @param activity
     * @param mobile
     * @param code
     * @param sendId
     * @param onResultListener
     */
    public void reqLogin(AppCompatActivity activity, String mobile, String code, String sendId, OnResultListener<Login> onResultListener) {
        // These location values are read from preferences. If none were stored, whatever
        // SpUtils.getString returns for a missing key goes into the request.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap();
        params.put("code", code);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("mobile", mobile);
        params.put("place", address);
        params.put("sendId", sendId);
        params.put("osType", "1");
        params.put("osVersion", String.valueOf(PhoneUtils.getSdkInt()));
        params.put("phoneType", PhoneUtils.getModel());
        RequestWrapper.reqServerShowProgress(activity, params, "10001001", "0.1", false, "登录中...", false, onResultListener);
    }

    /**
     * 密码登录
     * @param activity
     * @param mobile
     * @param pwd
     * @param onResultListener
     */
    public void reqLoginPws(AppCompatActivity activity, String mobile, String pwd, OnResultListener<Login> onResultListener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        // Carries the same parameters as reqLogin, except that pwd replaces code and sendId and a
        // different service code is passed.
        Map<String, String> params = new HashMap();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("mobile", mobile);
        params.put("place", address);
        // pwd is sent exactly as given. LoginPswActivity passes the result of Md5Utils.md5SHA256,
        // not the typed text.
        params.put("pwd", pwd);
        params.put("osType", "1");
        params.put("osVersion", String.valueOf(PhoneUtils.getSdkInt()));
        params.put("phoneType", PhoneUtils.getModel());
        RequestWrapper.reqServerShowProgress(activity, params, "10008100", "0.1", false, "登录中...", false, onResultListener);
    }
}
