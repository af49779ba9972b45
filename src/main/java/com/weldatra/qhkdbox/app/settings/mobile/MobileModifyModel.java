/*
 * Builds request parameters for the phone-change form and passes them to RequestWrapper, each
 * under its own service code with version "0.1". The code request and submit use the same keys and
 * codes as MobileModel; reqProtocol passes null instead of a map, and its listener is typed for
 * ProtocolAndQuestion.
 */
package com.weldatra.qhkdbox.app.settings.mobile;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ProtocolAndQuestion;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class MobileModifyModel implements IModelDelegate {

    /**
     * 验证码
     */
    public void reqVerifyCode(final AppCompatActivity mContext, String idCard, String newMobile, final OnResultListener listener) {
        // The code request uses the progress variant, which takes the activity and a message; the
        // listener is a raw type, so any result type is accepted.
        Map<String, String> params = new HashMap<String, String>();
        params.put("idCard", idCard);
        params.put("newMobile", newMobile);
        RequestWrapper.reqServerShowProgress(mContext, params, "10006003", "0.1",
                true, "请求中...", false, listener);
    }

    /***
     * 用户协议和隐私条款
     */
    public void reqProtocol(final AppCompatActivity mContext, final OnResultListener<ProtocolAndQuestion> listener) {
        RequestWrapper.reqServer(mContext, null, "10008001", "0.1",
                true, listener);
    }

    /**
     * 提交验证码
     */
    public void reqSubmitVerifyCode(Context mContext, String sendId, String code, String mobile, String idCard, final OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sendId", sendId);
        params.put("code", code);
        // The mobile argument goes under "newMobile", the key the code request also uses, so both
        // requests name the number the same way.
        params.put("newMobile", mobile);
        params.put("idCard", idCard);
        RequestWrapper.reqServer(mContext, params, "10006002", "0.1", true, listener);
    }

}
