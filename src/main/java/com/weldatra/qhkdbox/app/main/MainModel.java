/*
 * Builds the request parameters for the main screen's server calls and hands them to
 * RequestWrapper. Each method fills a String map and sends it with a service code, version "0.1"
 * and the caller's listener. reqServerShowProgress also takes a loading message, unlike reqServer.
 * The calls that need location read longitude, latitude and place from SpUtils under sp_lon,
 * sp_lat and sp_address.
 */
package com.weldatra.qhkdbox.app.main;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.EmergencyOpenLockInfo;
import com.weldatra.qhkdbox.entity.MakeAppointInfo;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.ShoppingOrderInfo;
import com.weldatra.qhkdbox.utils.Base64;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModel implements IModelDelegate {
    public void reqFastOutStoreConfirmAndPay(AppCompatActivity activity, String serverId, PayType payType, OnResultListener<ShoppingOrderInfo> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", serverId);
        // The value sent is whatever payType's toString returns.
        map.put("payType", payType.toString());
        RequestWrapper.reqServer(activity, map, "10007011", "0.1", true, callback);
    }

    public void reqConfirmPayResult(AppCompatActivity activity, ShoppingOrderInfo shoppingOrderInfo, String result, OnResultListener<SuccessNoneBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("payType", shoppingOrderInfo.payType);
        // The raw result text is Base64-encoded, so it travels as a single ASCII field whatever
        // characters it holds.
        map.put("resultInfo", Base64.encode(result));
        map.put("orderNo", shoppingOrderInfo.orderNo);
        // Numbers are sent as decimal text; for example, a recordId of 42 becomes "42".
        map.put("payAmt", String.valueOf(shoppingOrderInfo.payAmt));
        map.put("recordId", String.valueOf(shoppingOrderInfo.recordId));
        map.put("tradeType", shoppingOrderInfo.tradeType);

        RequestWrapper.reqServerShowProgress(activity, map, "10002007", "0.1", true, "加载中...", false, callback);

    }

    public void reqPayWay(AppCompatActivity activity, OnResultListener<MakeAppointInfo> callback) {
        // Reads the last stored location; reqAccountInfo sends the same three keys under the same
        // map names.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();

        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", address);
        RequestWrapper.reqServerShowProgress(activity, map, "10007003", "0.1", true, "加载中...", false, callback);
    }

    public void uploadEmergencyOpenLock(AppCompatActivity activity, List<EmergencyOpenLockInfo> infoHashSet, OnResultListener<SuccessNoneBean> callback) {
        Map<String, String> map = new HashMap<>(16);
        Gson gson = new Gson();
        // The whole list becomes one JSON array string under "items"; an empty list is sent as
        // "[]".
        String jsonStr = gson.toJson(infoHashSet);
        map.put("items", jsonStr);
        RequestWrapper.reqServer(activity, map, "10003006", "0.1", true, callback);
    }

    /**
     * progress picks the call: true shows the loading message, and false sends without it.
     * MainActivity passes false for pull-to-refresh and silent reloads.
     */
    public void reqAccountInfo(AppCompatActivity activity, boolean progress, OnResultListener<AccountInfo> callback) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();

        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", address);
        if (!progress) {
            RequestWrapper.reqServer(activity, map, "10001004", "0.1", true, callback);
        } else
            RequestWrapper.reqServerShowProgress(activity, map, "10001004", "0.1", true, "加载中...", false, callback);
    }

}
