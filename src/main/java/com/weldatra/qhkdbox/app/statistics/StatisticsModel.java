/*
 * Builds statistics requests from the location saved in preferences. Both methods read sp_lon,
 * sp_lat and sp_address and send them as lon, lat and place through RequestWrapper, which shows a
 * progress display while the request runs. The DOrgnization result, or a failure, goes to the
 * caller's listener. The two methods differ only in the request identifier.
 */
package com.weldatra.qhkdbox.app.statistics;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class StatisticsModel implements IModelDelegate {
    /**
     * Requests the organization statistics that StatisticsActivity shows.
     */
    public void reqStatisticsInofOfOrgnization(AppCompatActivity activity, OnResultListener<DOrgnization> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String ,String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", address);
        RequestWrapper.reqServerShowProgress(activity, map, "10081019", "0.1", true, "加载中...", false, listener);
    }

    /**
     * Requests the open-box statistics that StatisticsOpenBoxActivity shows, with the same
     * parameters as the method above.
     */
    public void reqStatisticsOpenBoxInfo(AppCompatActivity activity, OnResultListener<DOrgnization> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String ,String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", address);
        RequestWrapper.reqServerShowProgress(activity, map, "10081018", "0.1", true, "加载中...", false, listener);
    }
}
