/*
 * Builds the two server requests for batch receiving, fetching a box's goods list and confirming
 * receipt of the box. Both read the stored longitude, latitude and address through SpUtils, put
 * them in a string map with the box number and send it through RequestWrapper with a progress
 * message. The outcome is reported only through the caller's OnResultListener.
 */
package com.weldatra.qhkdbox.app.receive.modal;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ReProductBean;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class BatchReceiveModel implements IModelDelegate {
    /**
     * 请求列表
     */
    public void reqBatchBoxList(AppCompatActivity context, String boxNo, String state, final OnResultListener<PagesBean<ReProductBean>> listener) {

        /**
         * 获取经纬度、地址
         */
        String sp_lon = SpUtils.getString(context, "sp_lon");
        // The location values come from preferences stored under "sp_lon", "sp_lat" and
        // "sp_address"; they are read here and not refreshed.
        String sp_lat = SpUtils.getString(context, "sp_lat");
        String sp_address = SpUtils.getString(context, "sp_address");

        Map<String, String> map = new HashMap<>();
        map.put("boxNo", boxNo);
        map.put("lat", sp_lat);
        map.put("lon", sp_lon);
        // The stored address is sent under the key "place".
        map.put("place", sp_address);
        map.put("state", state);
        // The list call differs from the confirm call only in its code string, its progress
        // message and the extra "state" entry.
        RequestWrapper.reqServerShowProgress(context, map, "10004013", "0.1", true, "列表请求中...", false, listener);
    }

    /**
     * 收货请求
     */
    public void reqBatchBoxConfirm(AppCompatActivity context, String boxNo, final OnResultListener<PagesBean<ReProductBean>> listener) {

        /**
         * 获取经纬度、地址
         */
        String sp_lon = SpUtils.getString(context, "sp_lon");
        String sp_lat = SpUtils.getString(context, "sp_lat");
        String sp_address = SpUtils.getString(context, "sp_address");

        Map<String, String> map = new HashMap<>();
        map.put("boxNo", boxNo);
        map.put("lat", sp_lat);
        map.put("lon", sp_lon);
        map.put("place", sp_address);
        // Unlike the list request, no "state" entry is sent here.
        RequestWrapper.reqServerShowProgress(context, map, "10004015", "0.1", true, "确认收货中...", false, listener);
    }
}
