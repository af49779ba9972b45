/*
 * Builds the form maps for the three server calls of the payment step: creating an order, fetching
 * a pay URL for it, and paying it with coins. Each method fills a String map and passes it to
 * RequestWrapper.reqServerShowProgress with a fixed code string, "0.1" and a progress message. The
 * caller then gets the parsed result or the error text through its OnResultListener.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.PayQrInfo;
import com.weldatra.qhkdbox.mvp.model.BaseBleModel;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要支付的代收快递信息模型层
 */

public class CollectExpressNeedToPayModel extends BaseBleModel {

    /**
     * 生成获取支付订单请求
     *
     * @param activity
     * @param senderPhone     寄件人手机号
     * @param receiverPhone   收件人手机号
     * @param expressOrder    快递单号
     * @param boxPrice        盒子费
     * @param expressPrice    快递费
     * @param boxId           盒子id
     * @param receiverAddress 收件人地址
     * @param receiverLat     收件人地址纬度
     * @param receiverLon     收件人地址经度
     * @param resultListener
     */
    public void startCollectPay(AppCompatActivity activity,
                                String senderPhone,
                                String receiverPhone,
                                String expressOrder,
                                String boxPrice,
                                String expressPrice,
                                String boxId,
                                String receiverAddress,
                                double receiverLat,
                                double receiverLon,
                                OnResultListener<CollectOrderInfo> resultListener) {
        // A capacity of 16 holds the twelve entries below without resizing, because the default
        // 0.75 load factor puts the threshold at exactly 12.
        Map<String, String> maps = new HashMap<>(16);
        // The sender's position and address come from values saved in SpUtils under sp_lon, sp_lat
        // and sp_address, not from the arguments. The caller supplies only the receiver's
        // coordinates.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        maps.put("senderMobile", senderPhone);
        maps.put("receiverMobile", receiverPhone);
        maps.put("boxId", boxId);
        maps.put("lat", lat);
        maps.put("lon", lon);
        maps.put("senderPlace", address);
        maps.put("deliveryNo", expressOrder);
        maps.put("boxFee", boxPrice);
        maps.put("deliveryFee", expressPrice);
        maps.put("receiverPlace", receiverAddress);
        // The doubles are sent as Java prints them, e.g. 30.5 becomes "30.5". The fee strings
        // arrive already formatted by the caller.
        maps.put("receiverLat", String.valueOf(receiverLat));
        maps.put("receiverLon", String.valueOf(receiverLon));
        // On success the listener receives the created order as a CollectOrderInfo, which the
        // activity keeps for both payment paths.
        RequestWrapper.reqServerShowProgress(activity, maps, "10003008", "0.1", true, "加载中...", false, resultListener);
    }

    /**
     * 获取支付二维码地址
     *
     * @param activity
     * @param orderId         订单id
     * @param payType         支付类型
     * @param resultListener
     */
    public void reqGetPayQrUrl(AppCompatActivity activity, String orderId, String payType, OnResultListener<PayQrInfo> resultListener) {
        // Only the order id and the payType are sent. The payType string is the one read from the
        // chosen dialog item.
        Map<String, String> maps = new HashMap<>(16);
        maps.put("payType", payType);
        maps.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(activity, maps, "10003012", "0.1", true, "加载中...", false, resultListener);
    }

    /**
     * 盒子币支付
     *
     * @param activity
     * @param orderId         订单id
     * @param coins           盒子币
     * @param resultListener
     */
    public void reqCollectPayMoonCoin(AppCompatActivity activity, String orderId, String coins, OnResultListener<String> resultListener) {
        // Both values arrive as strings built with String.valueOf in the activity. This call shows
        // its own progress text while paying.
        Map<String, String> maps = new HashMap<>(16);
        maps.put("coins", coins);
        maps.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(activity, maps, "10003009", "0.1", true, "支付中..", false, resultListener);
    }
}
