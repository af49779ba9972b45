/*
 * Sends the shopping-flow server requests: product info for a box, creating an open-boxes payment
 * order, reporting a payment result, and cancelling with a reason. The first three read the cached
 * longitude, latitude and address from SpUtils and put them in as lon, lat and place ahead of
 * their own fields. They then pass everything to RequestWrapper.reqServerShowProgress with the
 * wait message, while cancel goes through RequestWrapper.reqServer. Each result reaches the caller
 * only through the given OnResultListener, typed to the entity that request expects.
 */
package com.weldatra.qhkdbox.app.shopping;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DPayOrderResult;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class ProductModel implements IModelDelegate {

    /**
     * Asks for the product info of the box whose network id is given, sent under the key boxNo.
     */
    public void reqGetProductInfo(AppCompatActivity appCompatActivity, String networkId, OnResultListener<DProduct> onResultListener) {
        String lon = SpUtils.getString(appCompatActivity, "sp_lon");
        String lat = SpUtils.getString(appCompatActivity, "sp_lat");
        String place = SpUtils.getString(appCompatActivity, "sp_address");

        Map<String, String> params = new HashMap<>();

        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", place);

        params.put("boxNo", networkId);

        String reqCode = "10081015";
        String version = "0.1";
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, reqCode, version, true, "请稍等...", false,
                onResultListener);
    }

    /**
     * Creates the payment order for opening boxes; payType is always sent as WECHAT, whatever the
     * other arguments are.
     */
    public void reqGetOpenBoxesPayInfo(AppCompatActivity appCompatActivity, float totalPrice, String networkId, int num, String product, OnResultListener<DPayOrderResult> onResultListener) {
        String lon = SpUtils.getString(appCompatActivity, "sp_lon");
        String lat = SpUtils.getString(appCompatActivity, "sp_lat");
        String place = SpUtils.getString(appCompatActivity, "sp_address");

        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", place);
        params.put("payType", "WECHAT");

        // Values go out as text by string concatenation: a totalPrice of 10f becomes "10.0", 12.5f
        // becomes "12.5", and a num of 3 becomes "3".
        params.put("totalPrice", totalPrice + "");
        params.put("netId", networkId);
        params.put("totalNum", num + "");
        params.put("items", product);

        String reqCode = "10081020";
        String version = "0.1";
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, reqCode, version, true, "请稍等...", false,
                onResultListener);
    }

    /**
     * Reports a payment result by copying eight named keys from resultInfo. A key missing from
     * resultInfo gives a null value in params, since HashMap.get returns null and HashMap accepts
     * it. Any other keys in resultInfo are not sent.
     */
    public void reqGetOpenBoxesPayInfo(AppCompatActivity appCompatActivity, Map<String, String> resultInfo, OnResultListener<SuccessNoneBean> onResultListener) {
        String lon = SpUtils.getString(appCompatActivity, "sp_lon");
        String lat = SpUtils.getString(appCompatActivity, "sp_lat");
        String place = SpUtils.getString(appCompatActivity, "sp_address");

        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", place);

        params.put("payType", resultInfo.get("payType"));
        params.put("resultInfo", resultInfo.get("resultInfo"));
        params.put("orderNo", resultInfo.get("orderNo"));
        params.put("payAmt", resultInfo.get("payAmt"));
        params.put("recordId", resultInfo.get("recordId"));
        params.put("tradeType", resultInfo.get("tradeType"));
        params.put("id", resultInfo.get("id"));
        params.put("boxNos", resultInfo.get("boxNos"));

        String reqCode = "10081022";
        String version = "0.1";
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, reqCode, version, true, "请稍等...", false,
                onResultListener);
    }

    /**
     * Sends only the cancel reason, with no location fields, and calls reqServer without the
     * progress-message arguments.
     */
    public void cancel(AppCompatActivity appCompatActivity, String reason, OnResultListener<SuccessNoneBean> onResultListener) {

        Map<String, String> params = new HashMap<>(16);

        params.put("reason", reason);

        String reqCode = "10007006";
        String version = "0.1";
        RequestWrapper.reqServer(appCompatActivity, params, reqCode, version, true,
                onResultListener);
    }
}
