/*
 * Builds a parameter map for each delivery request and passes it to RequestWrapper.reqServer with
 * a fixed service code, version "0.1" and a true flag. Results come back only through the supplied
 * OnResultListener, typed for each call. The methods keep no state and can be called in any order.
 * openUpload also adds location values cached through SpUtils.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DeliveryOpenLock;
import com.weldatra.qhkdbox.entity.DeliveryOrderList;
import com.weldatra.qhkdbox.entity.OpenType;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class DeliveryExpressModel implements IModelDelegate {


    public void reqVerifyCode(AppCompatActivity context, String boxOrderId, String verifyCode, final OnResultListener<SuccessNoneBean> onResultListener) {
        // The capacity of 16 only sizes the map; these requests put two, three or seven keys into
        // it.
        Map<String, String> params = new HashMap<>(16);
        params.put("boxOrderId", boxOrderId);
        params.put("verifyCode", verifyCode);

        RequestWrapper.reqServer(context, params, "10004006",
                "0.1", true, onResultListener);
    }

    public void getDeliveryOrder(AppCompatActivity context, final OnResultListener<DeliveryOrderList> onResultListener) {
        // Sends no parameter map; the listener receives a DeliveryOrderList.
        RequestWrapper.reqServer(context, null, "10004004", "0.1", true, onResultListener);
    }

    public void reqDeliveryOpenLock(AppCompatActivity context, String lockNo, String deviceId,
                                    final OnResultListener<DeliveryOpenLock> onResultListener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("lockNo", lockNo);
        params.put("deviceId", deviceId);
        RequestWrapper.reqServer(context, params, "10004001", "0.1", true, onResultListener);
    }

    public void reqReSendMessage(AppCompatActivity context, String boxOrderId, String orderNo, boolean isVoice
            , final OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("boxOrderId", boxOrderId);
        params.put("orderNo", orderNo);
        // The flag is sent as the text "true" or "false" because the map holds only strings.
        params.put("voice", String.valueOf(isVoice));
        RequestWrapper.reqServer(context, params, "10004005", "0.1", true, onResultListener);
    }

    public void openUpload(AppCompatActivity context, String boxId, String deviceId, OpenState openState, OnResultListener<SuccessNoneBean> onResultListener) {
        // Longitude, latitude and address are read from the sp_lon, sp_lat and sp_address keys,
        // and whatever SpUtils returns for each is sent unchanged.
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String address = SpUtils.getString(context, "sp_address");

        Map<String, String> params = new HashMap<>(16);
        params.put("boxId", boxId);
        params.put("deviceId", deviceId);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", address);
        // openType here is always DISPATCH, and both it and the open state are sent as their
        // toString() text.
        params.put("openType", OpenType.DISPATCH.toString());
        params.put("state", openState.toString());

        RequestWrapper.reqServer(context, params, "10003000", "0.1", true, onResultListener);
    }
}
