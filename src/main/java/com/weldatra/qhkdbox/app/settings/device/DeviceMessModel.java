/*
 * Sends the unbind request for one device id through RequestWrapper with a fixed code and version,
 * showing a progress message while it runs.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class DeviceMessModel implements IModelDelegate {
    public void reqUnBindDevice(AppCompatActivity mActivity, int deviceId, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>();
        // The int id is sent as decimal text, so 42 becomes "42".
        params.put("deviceId", String.valueOf(deviceId));
        RequestWrapper.reqServerShowProgress(mActivity, params, "10009102", "0.1", true, "解绑中...", false, listener);
    }
}
