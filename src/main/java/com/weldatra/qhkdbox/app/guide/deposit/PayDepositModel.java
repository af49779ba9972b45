/*
 * Turns each of the three deposit calls into a string parameter map. It passes the map to
 * RequestWrapper.reqServerShowProgress with that call's service code and progress text. Results go
 * straight to the caller's listener, and the class holds no state.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DepositInfo;
import com.weldatra.qhkdbox.entity.PayDeposit;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class PayDepositModel implements IModelDelegate {

    /**
     * 请求缴纳押金支付订单
     * @param activity  当前上下文
     * @param payType   支付方式
     * @param chargeMoney    支付金额
     * @param onResultListener  请求回调
     */
    public void reqChargeDeposit(AppCompatActivity activity,PayType payType,String chargeMoney, OnResultListener<PayDeposit> onResultListener){
        // The map holds only strings, so the enum's toString decides the value sent for payType.
        Map<String, String> params = new HashMap<>();
        params.put("payType", payType.toString());
        params.put("depositAmt", chargeMoney);
        RequestWrapper.reqServerShowProgress(activity, params, "10002006","0.1", true,
                "创建押金支付订单中...", false, onResultListener);
    }

    /**
     * 请求缴纳押金确认
     * @param activity  当前上下文
     * @param payDeposit 支付实体
     * @param resultInfo 支付回调结果
     * @param onResultListener  请求回调
     */
    public void reqConfirmChargeDeposit(AppCompatActivity activity,PayDeposit payDeposit,String resultInfo,OnResultListener<SuccessNoneBean> onResultListener){
        // Every field except resultInfo comes from the order returned by reqChargeDeposit. A null
        // payDeposit, payType or tradeType throws NullPointerException here, before any request is
        // made.
        Map<String, String> params = new HashMap<>(16);
        params.put("payType", payDeposit.payType.toString());
        params.put("resultInfo", resultInfo);
        params.put("orderNo", payDeposit.orderNo);//订单号
        // The numeric fields are turned into text with String.valueOf because the map holds only
        // strings.
        params.put("payAmt", String.valueOf(payDeposit.chargeMoney));//支付金额
        params.put("recordId", String.valueOf(payDeposit.recordId));//充值记录
        params.put("tradeType", payDeposit.tradeType.toString());
        RequestWrapper.reqServerShowProgress(activity, params, "10002007","0.1", true,
                "加载中...", false, onResultListener);
    }

    /**
     * 请求押金信息
     * @param activity  当前上下文
     * @param onResultListener  请求回调
     */
    public void reqDepositInfo(AppCompatActivity activity,OnResultListener<DepositInfo> onResultListener){
        // This request takes no parameters, so null is passed instead of a map.
        RequestWrapper.reqServerShowProgress(activity, null, "10006001","0.1", true,
                "加载中...", false, onResultListener);
    }

}
