/*
 * Requests stations near a coordinate. Longitude and latitude go as decimal strings (116.4 becomes
 * "116.4") into a parameter map, which RequestWrapper sends while showing a progress dialog with
 * "加载中...". The parsed page of NetStation items reaches the listener.
 */
package com.weldatra.qhkdbox.app.netstation;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.NetStation;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class NetStationModel implements IModelDelegate{
    public void reqNetStations(AppCompatActivity activity,double lon, double lat, OnResultListener<PagesBean<NetStation>> listener) {
        Map<String, String> bizMap = new HashMap<>();
        bizMap.put("lon", String.valueOf(lon));
        bizMap.put("lat", String.valueOf(lat));
        RequestWrapper.reqServerShowProgress(activity, bizMap, "10000003", "0.1",true, "加载中...", false, listener);
}
}
