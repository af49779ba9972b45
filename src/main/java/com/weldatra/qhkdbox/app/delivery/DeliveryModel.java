/*
 * Sends a delivery request for the given box numbers along with the cached longitude, latitude and
 * address, and shows a progress message while it runs. Results come back only through the
 * listener, as a PagesBean of strings.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class DeliveryModel implements IModelDelegate {


    public void reqDelivery(final AppCompatActivity context, String orderNos, String idType, final OnResultListener<PagesBean<String>> onResultListener) {
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String address = SpUtils.getString(context, "sp_address");
        Map<String, String> params = new HashMap<>();
        // orderNos is sent unchanged under the key boxNos.
        params.put("boxNos", orderNos);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", address);
        params.put("idType", idType);

        // Unlike the DeliveryExpressModel calls, this one uses reqServerShowProgress and passes a
        // progress message and an extra false flag.
        RequestWrapper.reqServerShowProgress(context, params, "10004001",
                "0.1", true, "收货中...", false, onResultListener);
    }
}
