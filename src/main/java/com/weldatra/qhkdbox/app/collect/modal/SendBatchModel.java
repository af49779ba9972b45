/*
 * Sends a shipping request for a box and its product ids, attaching the longitude, latitude and
 * address read through SpUtils, and shows a progress dialog while the request runs.
 */
package com.weldatra.qhkdbox.app.collect.modal;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 发货的 Model
 */
public class SendBatchModel implements IModelDelegate {
    public void reqSendBatch(AppCompatActivity context, String boxNo,String productIds,OnResultListener<String> onResultListener) {
        // The location values come from storage, not a live fix, so they are whatever was saved
        // last under these keys.
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("boxNo", boxNo);
        params.put("productIds", productIds);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", place);
        RequestWrapper.reqServerShowProgress(context, params, "10004011", "0.1",
                true, "发货中...", false, onResultListener);
    }
}
