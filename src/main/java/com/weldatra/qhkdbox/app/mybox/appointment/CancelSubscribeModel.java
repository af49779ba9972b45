package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CancelReason;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the cancel screen's two server calls through RequestWrapper.reqServerShowProgress. Each
 * call names its service by a code string, passes "0.1" and the loading text "加载中...", and hands
 * the parsed result or the error message to the caller's OnResultListener.
 */
public class CancelSubscribeModel implements IModelDelegate {

    /**
     * 取消预约
     */
    public void cancel(final AppCompatActivity activity, String reason, final OnResultListener<SuccessNoneBean> listener) {

        Map<String, String> p = new HashMap<>(16);
        // The only parameter is the reason text built by the activity.
        p.put("reason", reason);
        RequestWrapper.reqServerShowProgress(activity, p, "10007006",
                "0.1", true, "加载中...", false, listener);
    }

    /**
     * 获取取消预约原因列表
     */
    public void getCancelReason(final AppCompatActivity activity, final OnResultListener<CancelReason> listener) {
        // The reason list request sends no parameters.
        Map<String, String> p = new HashMap<>(16);

        RequestWrapper.reqServerShowProgress(activity, p, "10007007",
                "0.1", true, "加载中...", false, listener);
    }
}
