/*
 * Wraps the three server calls the cash-success page makes: loading the cash result, fetching
 * cancel reasons and cancelling with a reason. Each call passes a service code, version and
 * loading message to RequestWrapper.reqServerShowProgress. The outcome comes back through the
 * given OnResultListener.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CancelReason;
import com.weldatra.qhkdbox.entity.CashResult;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CashSuccessModel implements IModelDelegate {

    public void reqCashResult(AppCompatActivity activity, OnResultListener<CashResult> onResultListener) {
        // Sends no parameters, so null is passed in place of a map.
        RequestWrapper.reqServerShowProgress(activity, null, "10005009", "0.1", true, "加载中...", false, onResultListener);
    }

    public void getCancelReason(AppCompatActivity activity, OnResultListener<CancelReason> onResultListener) {
        Map<String, String> params = new HashMap<>(16);
        RequestWrapper.reqServerShowProgress(activity, params, "10005011", "0.1", true, "加载中...", false, onResultListener);
    }

    public void cancelCash(AppCompatActivity activity, String reasonStr, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> params = new HashMap<>(16);
        // The reason goes under the "reason" key; the caller has already refused an empty one
        // before reaching here.
        params.put("reason", reasonStr);
        RequestWrapper.reqServerShowProgress(activity, params, "10005010", "0.1", true, "加载中...", false, onResultListener);
    }
}
