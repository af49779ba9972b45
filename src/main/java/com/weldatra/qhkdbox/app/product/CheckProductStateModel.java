/*
 * Builds and sends the box-info query for a box number. It adds the last stored longitude,
 * latitude and address read from SpUtils, and the result is delivered to the caller's listener.
 */
package com.weldatra.qhkdbox.app.product;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CheckProductStateModel implements IModelDelegate {

    public void reqGetBoxInfo(AppCompatActivity context, String boxNo, OnResultListener<DProduct> resultListener) {

        // The location values come from storage under the keys sp_lon, sp_lat and sp_address, so
        // they reflect the last saved position rather than a fresh reading.
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");

        Map<String, String> param = new HashMap<>();
        param.put("boxNo", boxNo);
        param.put("lat", lat);
        param.put("lon", lon);
        param.put("place", place);

        // The request goes through RequestWrapper with fixed code and version strings and shows a
        // progress message while it runs. The listener receives either the parsed DProduct or a
        // failure message.
        RequestWrapper.reqServerShowProgress(context, param, "10081025", "0.1",
                true, "查询中...", false, resultListener);
    }
}
