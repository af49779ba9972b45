/*
 * Builds the pickup payment request by putting the coin count and order id into a parameter map.
 * RequestWrapper then sends the map while showing a progress dialog and reports back through the
 * listener the activity supplies.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.qhkdbox.mvp.model.BaseBleModel;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 揽件指纹支付Model
 */
public class CollectExpressMoonIconModel extends BaseBleModel {
    public void reqCollectPayMoonCoin(AppCompatActivity appCompatActivity, String orderId, String coins,
                                      OnResultListener<String> onResultListener) {
        Map<String, String> map = new HashMap<>(16);
        map.put("coins", coins);
        map.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(appCompatActivity, map, "10003009",
                "0.1", true, "支付中..", false, onResultListener);
    }

}
