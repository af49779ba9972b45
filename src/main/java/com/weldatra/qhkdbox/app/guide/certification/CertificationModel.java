/*
 * Sends the confirmed identity data and the chosen express company to the server in one
 * certification request. The call shows a progress message while it runs, and success or failure
 * is passed to the supplied listener.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CertificationModel implements IModelDelegate {
    /**
     * Parameters go into a string map. number becomes the key "idCard" and birth becomes
     * "birthday", so the key names differ from the argument names.
     */
    public void reqCertification(AppCompatActivity activity, String number, String name, String sex, String birth, String company, String companyId, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("idCard", number);
        map.put("name", name);
        map.put("sex", sex);
        map.put("birthday", birth);
        map.put("company", company);
        map.put("companyId", companyId);
        // The service code and version strings select the server operation; "认证中..." is the
        // progress text shown while the request runs.
        RequestWrapper.reqServerShowProgress(activity, map, "10002003", "0.1", true, "认证中...", false, onResultListener);
    }
}
