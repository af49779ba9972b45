/*
 * Builds the parameter map for each request of the appointment screen and sends it through
 * RequestWrapper under its own service code with version "0.1". Each result goes back through the
 * OnResultListener passed in. Counts, ids and amounts are sent as strings, payType by toString,
 * and items as the JSON string built by the activity. Every request except cancel goes through
 * reqServerShowProgress with a progress message.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.MakeAppointInfo;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.ShoppingOrderInfo;
import com.weldatra.qhkdbox.utils.Base64;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MakeBoxAppointmentModel implements IModelDelegate {

    public void reqMakeAppointInfo(AppCompatActivity activity, double lon, double lat,
                                   String place, OnResultListener<MakeAppointInfo> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("lon", String.valueOf(lon));
        params.put("lat", String.valueOf(lat));
        // place carries the station address given by the activity.
        params.put("place", place);
        RequestWrapper.reqServerShowProgress(activity, params, "10007003", "0.1", true, "加载中...", false, listener);
    }

    public void reqMakeAppointOrderInfo(AppCompatActivity activity, String items, int totalNum,
                                        BigDecimal totalPrice, PayType payType, int netId,
                                        String couponId, OnResultListener<ShoppingOrderInfo> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("totalNum", String.valueOf(totalNum));
        // The activity passes mRealPayAmt here, the amount after any accepted coupon.
        params.put("totalPrice", totalPrice.toString());
        params.put("payType", payType.toString());
        params.put("netId", String.valueOf(netId));
        params.put("items", items);
        params.put("couponId", couponId);
        RequestWrapper.reqServerShowProgress(activity, params, "10007004", "0.1", true, "预约中...", false, listener);
    }

    /**
     * Takes the same parameters as reqMakeAppointOrderInfo; only the service code and progress
     * flow differ.
     */
    public void reqMakeAppointOrderInfoZero(AppCompatActivity activity, String items, int totalNum,
                                            BigDecimal totalPrice, PayType payType, int netId,
                                            String couponId, OnResultListener<ShoppingOrderInfo> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("totalNum", String.valueOf(totalNum));
        params.put("totalPrice", totalPrice.toString());
        params.put("payType", payType.toString());
        params.put("netId", String.valueOf(netId));
        params.put("items", items);
        params.put("couponId", couponId);
        RequestWrapper.reqServerShowProgress(activity, params, "10007012", "0.1", true, "预约中...", false, listener);
    }

    /**
     * orderInfo must be the order returned by order creation, because every field except
     * resultInfo is copied from it.
     */
    public void reqConfirmPayResult(AppCompatActivity activity, ShoppingOrderInfo orderInfo,
                                    String resultInfo, OnResultListener<SuccessNoneBean> listener) {

        Map<String, String> params = new HashMap<>();

        params.put("payType", orderInfo.payType);
        // The raw Alipay result string is sent Base64-encoded.
        params.put("resultInfo", Base64.encode(resultInfo));
        params.put("orderNo", orderInfo.orderNo);
        params.put("payAmt", String.valueOf(orderInfo.payAmt));
        params.put("recordId", String.valueOf(orderInfo.recordId));
        params.put("tradeType", orderInfo.tradeType);

        RequestWrapper.reqServerShowProgress(activity, params, "10002007", "0.1", true, "加载中...", false, listener);
    }


    /**
     * couponId comes before totalNum here, unlike in the order requests, so callers must follow
     * this order.
     */
    public void reqCalculatePrice(AppCompatActivity activity, String items, String couponId,
                                  int totalNum, BigDecimal totalPrice, PayType payType, int netId, OnResultListener<ShoppingOrderInfo> listener) {

        Map<String, String> params = new HashMap<>();

        params.put("totalNum", String.valueOf(totalNum));
        params.put("totalPrice", totalPrice.toString());
        params.put("payType", payType.toString());
        params.put("netId", String.valueOf(netId));
        params.put("items", items);
        params.put("couponId", couponId);
        RequestWrapper.reqServerShowProgress(activity, params, "10007008", "0.1", true, "计算中...", false, listener);
    }

    /**
     * The activity passes an empty reason; this request uses reqServer, which takes no progress
     * message.
     */
    public void cancel(AppCompatActivity activity,String reason,OnResultListener<SuccessNoneBean> listener){
        Map<String, String> params = new HashMap<>(16);
        params.put("reason", reason);
        RequestWrapper.reqServer(activity, params, "10007006", "0.1", true, listener);
    }
}
