/*
 * Builds request parameter maps for the phone-change flow and hands them to RequestWrapper, each
 * under its own service code with version "0.1". The code request uses the progress variant with
 * the activity and a message; the submit uses the plain variant, which takes no message.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class MobileModel implements IModelDelegate {

    /**
     * 提交验证码
     */
    public void reqSubmitVerifyCode(Context mContext, String sendId, String code, String newMobile, String idCard, final OnResultListener<SuccessNoneBean> listener) {
        // All four values go into the map unchecked; HashMap stores a null value as is.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sendId", sendId);
        params.put("code", code);
        params.put("newMobile", newMobile);
        params.put("idCard", idCard);
        RequestWrapper.reqServer(mContext, params, "10006002", "0.1", true, listener);
    }

    /**
     * 获取验证码
     */
    public void reqVerifyCode(final AppCompatActivity mContext, String idCard, String newMobile, final OnResultListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("idCard", idCard);
        params.put("newMobile", newMobile);
        RequestWrapper.reqServerShowProgress(mContext, params, "10006003", "0.1", true, "请求中...", false, listener);
    }

}
