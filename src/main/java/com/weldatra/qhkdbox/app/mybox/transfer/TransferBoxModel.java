/*
 * Builds the transfer request from the box count, serial and memo, then sends it through
 * RequestWrapper. RequestWrapper shows a progress message while the request runs and reports to
 * the given listener.
 */
package com.weldatra.qhkdbox.app.mybox.transfer;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 转让快递盒
 */

public class TransferBoxModel implements IModelDelegate{

    public void reqConrimTranferBox(AppCompatActivity activity, int boxCount, String sn, String memoStr, OnResultListener<SuccessNoneBean> onResultListener){
        Map<String, String> params = new HashMap<>();
        // The count is sent as its decimal string, for example 3 as "3".
        params.put("tradeNum",String.valueOf(boxCount));
        params.put("sn",sn);
        params.put("memo",memoStr);
        RequestWrapper.reqServerShowProgress(activity,params, "10007001", "0.1", true, "转让中...", false,onResultListener);
    }

}
