/*
 * Builds the two server requests used by the scanning screen and sends them through
 * RequestWrapper, which delivers the parsed result or an error message to the given listener.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.InsteadDelivery;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsteadDeliveryExpressModel implements IModelDelegate {

    /**
     * Sends the scanned lock number with the account id and device id under the lookup service
     * code; the listener receives one InsteadDelivery.
     */
    public void queryInsteadToDelivery(AppCompatActivity activity, String keyerId, String lockNo, String deviceId, final OnResultListener<InsteadDelivery> callBack) {
        Map<String, String> params = new HashMap<>(16);
        params.put("lockNo", lockNo);
        params.put("keyerId", keyerId);
        params.put("deviceId", deviceId);
        RequestWrapper.reqServer(activity, params, "10010006", "0.1",
                true, callBack);
    }

    public void reqAssign(AppCompatActivity activity, String keyerId, List<Integer> orderIds, final OnResultListener<SuccessNoneBean> callBack) {
        Map<String, String> params = new HashMap<>(16);
        params.put("keyerId", keyerId);
        // Order ids are sent as one JSON array string, so ids 7 and 12 become "[7,12]" in the
        // orders parameter.
        params.put("orders", new Gson().toJson(orderIds));

        RequestWrapper.reqServer(activity, params, "10010005", "0.1",
                true, callBack);
    }

}
