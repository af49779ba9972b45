/*
 * Builds the pay URL request as a map holding the order id and the pay type, which arrives in
 * useYb, for example "ALIPAY". It sends the map through RequestWrapper under code 10003012, and
 * the listener receives PayQrInfo or an error text.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.qhkdbox.entity.PayQrInfo;
import com.weldatra.qhkdbox.mvp.model.BaseBleModel;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CollectExpressPayWayModel extends BaseBleModel {

    public void reqGetPayQrUrl(AppCompatActivity activity, String orderId, final String useYb, OnResultListener<PayQrInfo> listener) {
        Map<String, String> kv = new HashMap<>(16);
        kv.put("payType", useYb);
        kv.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(activity, kv, "10003012",
                "0.1", true, "加载中...", false, listener);
    }

}
