/*
 * Requests the information that CashMoneyActivity shows, through
 * RequestWrapper.reqServerShowProgress with no parameters.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CanCashInfo;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

public class CashMoneyModel implements IModelDelegate {
    /**
     * 可兑现信息
     */
    public void reqCash(AppCompatActivity activity, OnResultListener<CanCashInfo> onResultListener) {
        // The result goes straight to the caller's listener, and this model keeps no state of its
        // own.
        RequestWrapper.reqServerShowProgress(activity, null, "10005006", "0.1", true, "加载中...", false, onResultListener);
    }
}
