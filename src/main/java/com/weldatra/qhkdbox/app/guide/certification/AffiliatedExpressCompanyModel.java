/*
 * Sends one account update to the server. It puts the company's id, name and iconUrl into a
 * parameter map and hands them to RequestWrapper.reqServerShowProgress with the request's fixed
 * identifiers and the progress text "修改中...". The listener receives either success or the failure
 * message.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class AffiliatedExpressCompanyModel implements IModelDelegate {

    public void reqChangeExpressCompany(AppCompatActivity activity, String id, String name, String iconUrl, OnResultListener<SuccessNoneBean> onResultListener){
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        params.put("name",name);
        params.put("iconUrl",iconUrl);
        // The caller's activity is passed through so the wrapper can show progress against it; the
        // result callbacks arrive on the listener from AffiliatedExpressCompanyActivity.
        RequestWrapper.reqServerShowProgress(activity, params, "10006004", "0.1", true, "修改中...", false, onResultListener);
    }
}
