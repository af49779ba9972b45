/*
 * Sends batch-box requests to the server through RequestWrapper, attaching the last stored
 * location to each one. One method fetches a box's product list filtered by state, and the other
 * submits product ids for a box. Both read longitude, latitude and address through SpUtils, put
 * them in a string map, and pass that map with a request code. Results go to the listener, and a
 * progress message shows while the request runs.
 */
package com.weldatra.qhkdbox.app.delivery.modal;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ReProductBean;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class BatchManageModel implements IModelDelegate {

    public void reqBatchBoxList(AppCompatActivity activity, String boxNo, String state, OnResultListener<PagesBean<ReProductBean>> listener) {
        // The location comes from values stored earlier under these keys, not from a live position
        // fix.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");

        Map<String, String> params = new HashMap<>();
        params.put("boxNo", boxNo);
        params.put("lat", lat);
        params.put("lon", lon);
        // The server expects the address under the key place, not address.
        params.put("place", address);
        params.put("state", state);
        // Only the request code differs from reqBatchBoxUpdate. The version string, flags and
        // progress text are the same.
        RequestWrapper.reqServerShowProgress(activity, params,
                "10004013",
                "0.1",
                true,
                "请求中...",
                false,
                listener);
    }

    /**
     * Same location parameters as reqBatchBoxList, but it sends productIds instead of state, under
     * its own request code.
     */
    public void reqBatchBoxUpdate(AppCompatActivity activity, String boxNo, String productIds, OnResultListener<PagesBean<ReProductBean>> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");

        Map<String, String> params = new HashMap<>();
        params.put("boxNo", boxNo);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", address);
        // productIds is forwarded as a single string, so the caller must format the id list
        // itself.
        params.put("productIds", productIds);

        RequestWrapper.reqServerShowProgress(activity, params,
                "10004012",
                "0.1",
                true,
                "请求中...",
                false,
                listener);
    }
}
