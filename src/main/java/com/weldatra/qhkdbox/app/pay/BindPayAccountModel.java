/*
 * Builds the parameter maps for the two server requests of binding a pay account and sends them
 * through RequestWrapper with a progress dialog. The first request creates a bind order from a pay
 * type and amount. The second confirms the charge using that order's fields plus a trade number.
 * The BindAccountOrder delivered to the first listener supplies most of the second request's
 * parameters, so the two calls must run in that order.
 */
package com.weldatra.qhkdbox.app.pay;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.BindAccountOrder;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.utils.Base64;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class BindPayAccountModel implements IModelDelegate {

    public void reqBindAccount(final AppCompatActivity activity, PayType payType, double amt, OnResultListener<BindAccountOrder> listener) {
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("payType", payType.toString());
        // The amount goes as String.valueOf(double), so 0.5 is sent as "0.5".
        map.put("amt", String.valueOf(amt));
        RequestWrapper.reqServerShowProgress(activity, map, "10005012", "0.1", true, "创建订单...", false, listener);
    }

    public void reqConfirmCharge(final AppCompatActivity activity, BindAccountOrder order, String outTradeNo, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("payType", order.getPayType());
        // Only the trade number is Base64-encoded, sent under resultInfo; the other order fields
        // go as plain strings.
        map.put("resultInfo", Base64.encode(outTradeNo));
        map.put("orderNo", order.getOrderNo());
        map.put("payAmt", String.valueOf(order.getPayAmt()));
        map.put("recordId", String.valueOf(order.getRecordId()));
        map.put("tradeType", order.getTradeType());
        RequestWrapper.reqServerShowProgress(activity, map, "10002007", "0.1", true, "绑定中...", false, listener);
    }
}
