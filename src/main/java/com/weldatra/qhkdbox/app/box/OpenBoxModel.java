/*
 * Builds and sends the open-box request for the activity passed in, with a progress message shown
 * while it runs. The last stored longitude, latitude and address are read from shared preferences
 * and sent with the two given codes.
 */
package com.weldatra.qhkdbox.app.box;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DOpenBox;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class OpenBoxModel implements IModelDelegate {

    /**
     * Each location value comes from preferences under a fixed key, so it is whatever was last
     * saved there rather than a fresh reading. The userNo argument is sent under the key "lockNo".
     * The result or error goes to onResultListener.
     */
    public void reqOpenBox(final AppCompatActivity activity, String userNo, String openBoxNo, OnResultListener<DOpenBox> onResultListener){
        String nowLon = SpUtils.getString(activity, "sp_lon");
        String nowLat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lockNo", userNo);
        map.put("openBoxCode", openBoxNo);
        map.put("lat", nowLat);
        map.put("lon", nowLon);
        map.put("place", address);
        RequestWrapper.reqServerShowProgress(activity, map, "10003001", "0.1", true, "开箱中...", false, onResultListener);
    }

}
