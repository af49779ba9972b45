/*
 * Wraps the two server calls behind the redemption form, one to load its information and one to
 * confirm a redemption. Both go through RequestWrapper.reqServerShowProgress with their own
 * request codes.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CashInfos;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CashModel implements IModelDelegate {
    /**
     * 兑现信息
     */
    public void reqCashInfo(AppCompatActivity activity, OnResultListener<CashInfos> onResultListener) {
        // This request passes null for its parameters, while the confirm request passes a map.
        RequestWrapper.reqServerShowProgress(activity, null, "10005007", "0.1", true, "加载中...", false, onResultListener);
    }

    /**
     * 确认兑现
     */
    public void reqCashConfirm(AppCompatActivity activity, int stationId, int bankCardId, int boxNum, double redeemAmt, OnResultListener<SuccessNoneBean> onResultListener) {
        // Every value is sent as a string. The amount goes through String.valueOf(double), so 37.5
        // becomes 37.5 and 30 becomes 30.0.
        Map<String, String> params = new HashMap<>();
        params.put("stationId", String.valueOf(stationId));
        params.put("bankCardId", String.valueOf(bankCardId));
        params.put("boxNum", String.valueOf(boxNum));
        params.put("redeemAmt", String.valueOf(redeemAmt));
        RequestWrapper.reqServerShowProgress(activity, params, "10005008", "0.1", true, "加载中...", false, onResultListener);

    }
}
