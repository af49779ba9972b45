/*
 * Sends the stored emergency records to the server in a single request.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.EmergencyOpenLockInfo;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmergencyOpenResultModel implements IModelDelegate {
    public void uploadEmergencyOpenLock(AppCompatActivity activity, List<EmergencyOpenLockInfo> emergencyOpenLockInfos, OnResultListener<SuccessNoneBean> listener) {
        // All records go as one JSON array under the items key, serialized by Gson from each
        // record's fields. The listener receives the outcome of RequestWrapper.reqServer.
        Map<String, String> params = new HashMap<>(16);
        Gson gson = new Gson();
        params.put("items", gson.toJson(emergencyOpenLockInfos));
        RequestWrapper.reqServer(activity, params, "10003006", "0.1", true, listener);
    }
}
