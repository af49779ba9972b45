/*
 * Builds the parameter maps for the pickup screen's two server calls, cancelling a pickup and
 * reporting a lock-open result. Each map is handed to RequestWrapper along with the listener the
 * activity passed in.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.OpenType;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CollectExpressSuccessModel implements IModelDelegate {
    public void reqCancelCollect(AppCompatActivity activity, String boxId, String orderId, String reason, OnResultListener<SuccessNoneBean> listener){
        Map<String,String> taskParams = new HashMap<>(16);
        taskParams.put("boxId",boxId);
        taskParams.put("orderId",orderId);
        taskParams.put("reason",reason);

        // This call shows a progress indicator with the given message while the request runs; the
        // other arguments are passed as they stand.
        RequestWrapper.reqServerShowProgress(activity,taskParams,"10003005","0.1",true,"加载中..",false,listener);
    }

    public void openUpload(AppCompatActivity activity, String boxId, String deviceId, OpenState openState, OnResultListener<SuccessNoneBean> listener){

        // Location and address come from values stored earlier under these keys, not from a new
        // fix, and whatever SpUtils returns is sent unchanged.
        String longitude = SpUtils.getString(activity, "sp_lon");
        String latitude  = SpUtils.getString(activity, "sp_lat");
        String place  = SpUtils.getString(activity, "sp_address");

        Map<String,String> taskParams = new HashMap<>(16);
        taskParams.put("boxId",boxId);
        taskParams.put("deviceId",deviceId);
        taskParams.put("lat",latitude);
        taskParams.put("lon",longitude);
        taskParams.put("place",place);
        // openType is always PACKAGE here; state is the OpenState value's toString, which is the
        // constant name unless the enum overrides it.
        taskParams.put("openType", OpenType.PACKAGE.toString());
        taskParams.put("state",openState.toString());
        RequestWrapper.reqServer(activity, taskParams, "10003000", "0.1", true, listener);
    }
}
