/*
 * Wraps each server call for the appointment-success screen in
 * RequestWrapper.reqServerShowProgress. Each call passes the activity, an optional parameter map,
 * a request code, "0.1" and a progress message, and the result comes back through the caller's
 * OnResultListener.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CancelReason;
import com.weldatra.qhkdbox.entity.SubscribeNetStation;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class MakeBoxAppointmentSuccessModel implements IModelDelegate {

    /**
     * Sends no parameters. The listener receives the SubscribeNetStation that fills the page and
     * map.
     */
    public void reqMakeAppointmentResult(AppCompatActivity activity, OnResultListener<SubscribeNetStation> listener) {
        RequestWrapper.reqServerShowProgress(activity, null, "10007005", "0.1", true,
                "加载中...", false, listener);
    }


    public void reqCancelMakeAppointmentOrder(AppCompatActivity activity, OnResultListener<SuccessNoneBean> listener) {
        RequestWrapper.reqServerShowProgress(activity, null, "10007005", "0.1", true,
                "取消中...", false, listener);
    }

    public void cancel(AppCompatActivity activity, String reason, OnResultListener<SuccessNoneBean> listener) {
        // The selected reason text is the only parameter sent with the cancel request.
        Map<String, String> params = new HashMap<>(16);
        params.put("reason", reason);
        RequestWrapper.reqServerShowProgress(activity, params, "10007006", "0.1", true,
                "加载中...", false, listener);
    }

    public void getCancelReason(AppCompatActivity activity, OnResultListener<CancelReason> listener) {
        RequestWrapper.reqServerShowProgress(activity, new HashMap(16), "10007007", "0.1", true,
                "加载中...", false, listener);
    }
}
