/*
 * Builds the parameters for the add screen's two server calls and hands them to RequestWrapper
 * with fixed code and version strings; results go to the caller's listener.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CanToBindDevice;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAddModel implements IModelDelegate {
    /**
     * The names go as one JSON array string under "devices", for example ["QHIOT-1","QHIOT-2"]; an
     * empty list sends "[]".
     */
    public void reqJudgeDeviceCanToBind(AppCompatActivity mActivity, List<String> names, OnResultListener<CanToBindDevice> listener) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("devices", gson.toJson(names));
        RequestWrapper.reqServer(mActivity, params, "10009104", "0.1", true, listener);
    }

    /**
     * The device name is sent under "deviceNo"; this RequestWrapper overload receives the activity
     * twice.
     */
    public void reqAddDevice(AppCompatActivity mActivity, String name, OnResultListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceNo", name);
        RequestWrapper.reqServer(mActivity, mActivity, params, "10009103", "0.1", true, listener);
    }
}
