/*
 * Sends the two requests of the cancel-redemption screen through
 * RequestWrapper.reqServerShowProgress, each with its own request code. The parsed result or the
 * error message goes to the caller's OnResultListener.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CancelReason;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CancelCashModel implements IModelDelegate {
    public void cancel(AppCompatActivity activity, String content, OnResultListener<SuccessNoneBean> onResultListener) {
        // The reason text, including any prefix added by the activity, is the only parameter sent.
        Map<String, String> params = new HashMap(16);
        params.put("reason", content);
        RequestWrapper.reqServerShowProgress(activity, params, "10005010", "0.1", true, "加载中...", false, onResultListener);
    }

    public void getCancelReason(AppCompatActivity activity, OnResultListener<CancelReason> onResultListener) {
        // The parameter map passed here is empty.
        RequestWrapper.reqServerShowProgress(activity, new HashMap(16), "10005011", "0.1", true, "加载中...", false, onResultListener);
    }
}
