/*
 * Sends the request that dispatches boxes to a receiver. It reads the saved longitude, latitude
 * and address through SpUtils and puts them into a string map with the caller's box numbers,
 * mobile, whitelist flag and id value. It hands the map, fixed arguments and the caller's listener
 * to RequestWrapper.reqServerShowProgress, and the listener receives the paged result.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CollectModel implements IModelDelegate {
    public void reqCollect(final AppCompatActivity activity, String boxNosStr, String receiverMobile, boolean isWhiteList, String idNo,
                           final OnResultListener<PagesBean<String>> listener) {
        //获取经纬度和地址
        String sp_lon = SpUtils.getString(activity, "sp_lon");
        String sp_lat = SpUtils.getString(activity, "sp_lat");
        String sp_address = SpUtils.getString(activity, "sp_address");

        Map<String, String> params = new HashMap<>();
        // boxNosStr is sent as given; CollectView.getBoxNos produces it as a comma-joined list.
        params.put("boxNos", boxNosStr);
        params.put("receiverMobile", receiverMobile);
        params.put("lat", sp_lat);
        params.put("lon", sp_lon);
        params.put("place", sp_address);
        // The boolean goes into the map as the text "true" or "false".
        params.put("isWhiteList", String.valueOf(isWhiteList));
        // The idNo argument is sent under the key "idType".
        params.put("idType", idNo);

        RequestWrapper.reqServerShowProgress(activity, params, "10003002", "0.1", true, "发货中...", false, listener);
    }
}
