/*
 * Builds the parameter maps for the two mobile-change requests and sends them through
 * RequestWrapper: one asks for an SMS code and one submits that code.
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

public class MobileModifySmsModel implements IModelDelegate {
  public void reqSubmitVerifyCode(Context context,String sendId,String code,String newMobile,String idCard,
      OnResultListener<SuccessNoneBean> onResultListener) {
    Map<String, String> paramMap = new HashMap<>();
    paramMap.put("sendId", sendId);
    paramMap.put("code", code);
    paramMap.put("newMobile", newMobile);//新手机号
    paramMap.put("idCard",idCard);
    // Each request names its server method by a code like this one and sends version "0.1". The
    // code request below uses a different method code.
    String method = "10006002";
    RequestWrapper.reqServer(context, paramMap, method, "0.1", true, onResultListener);
  }

  public void reqVerifyCode(AppCompatActivity activity,String idCard,String newMobile,
      OnResultListener onResultListener) {
    Map<String, String> paramMap = new HashMap<>();
    paramMap.put("idCard",idCard);
    paramMap.put("newMobile", newMobile);
    String method = "10006003";
    // Unlike the submit call, this one uses the progress-showing variant with "请求中..." as its
    // message, which is why it takes an AppCompatActivity instead of a plain Context.
    RequestWrapper.reqServerShowProgress(activity, paramMap, method, "0.1", true, "请求中...", false, onResultListener);
  }

}
