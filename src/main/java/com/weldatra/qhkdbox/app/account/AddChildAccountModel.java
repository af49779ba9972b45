/*
 * Turns the inputs for adding a child account into string parameter maps and sends them through
 * RequestWrapper.reqServer, each request with its own fixed service code, version "0.1" and a true
 * flag. Results and errors return through the caller's OnResultListener. reqAddChildMsg has to
 * succeed first, because the sendId it returns is one of the fields reqAddChildAccount sends.
 */
package com.weldatra.qhkdbox.app.account;

import android.content.Context;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.VerifyCode;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class AddChildAccountModel implements IModelDelegate {
    /**
     * 添加子账号接口
     *
     * @param context
     * @param name
     * @param mobile
     * @param place
     * @param sendId
     * @param verifyCode
     * @param onResultListener
     */
    public void reqAddChildAccount(Context context, String name, String mobile, String place,
                                   String sendId, String verifyCode, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("place", place);
        // sendId links this submit to the earlier code request; verifyCode is the code the user
        // typed.
        params.put("sendId", sendId);
        params.put("verifyCode", verifyCode);
        // Passes the context in both of the first two positions, a different reqServer overload
        // from the one the code request uses.
        RequestWrapper.reqServer(context, context, params, "10010002",
                "0.1", true, onResultListener);
    }

    /**
     * 添加子账号之前请求验证信息
     *
     * @param context
     * @param mobile
     * @param onResultListener
     */
    public void reqAddChildMsg(Context context, String mobile, OnResultListener<VerifyCode> onResultListener) {
        // Only the mobile number is sent; the VerifyCode result carries the sendId the activity
        // keeps for the submit.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        RequestWrapper.reqServer(context, params, "10010004",
                "0.1", true, onResultListener);
    }
}
