/*
 * Builds parameter maps for collect-express server requests and hands each one to RequestWrapper
 * with a fixed request code and version "0.1". The result is delivered to the caller's
 * OnResultListener. startCollectPay and openUpload also send the last location cached under
 * sp_lon, sp_lat and sp_address, so that cache must be filled before they run. The model keeps no
 * state between calls.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CollectOpenLock;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.OpenType;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CollectExpressModel implements IModelDelegate {

  public void startCollectPay(final AppCompatActivity activity, final String senderMobile, final String
      receiverMobile, final String deliveryNo, final String boxFee, final String deliveryFee, final String boxId, final
      OnResultListener<CollectOrderInfo> listener) {
    // Sends the sender and receiver mobiles, box id, delivery number and both fees as strings,
    // together with the cached location. The reply arrives as a CollectOrderInfo through listener.
    Map<String, String> params = new HashMap<>(16);

    //从本地缓存读取当前的位置信息
    String longitude = SpUtils.getString(activity, "sp_lon");
    String latitude = SpUtils.getString(activity, "sp_lat");
    String place = SpUtils.getString(activity, "sp_address");

    params.put("senderMobile", senderMobile);
    params.put("receiverMobile", receiverMobile);
    params.put("boxId", boxId);
    // lat and lon are sent exactly as cached text, with no parsing or range check here.
    params.put("lat", latitude);
    params.put("lon", longitude);
    params.put("place", place);

    params.put("deliveryNo", deliveryNo);
    params.put("boxFee", boxFee);
    params.put("deliveryFee", deliveryFee);

    // Request code 10003008 at version 0.1; the flags and the message text are handed unchanged to
    // RequestWrapper.
    RequestWrapper.reqServerShowProgress(activity, params, "10003008",
        "0.1", true, "加载中...", false, listener);
  }

  public void reqCollectOpenLock(final AppCompatActivity activity, String boxId, String deviceId,
                                 OnResultListener<CollectOpenLock> listener) {
    Map<String, String> params = new HashMap<>(16);
    // boxId travels under the key lockNo with code 10003001; the overload below sends the same
    // request without deviceId.
    params.put("lockNo", boxId);
    params.put("deviceId", deviceId);
    RequestWrapper.reqServerShowProgress(activity, params, "10003001",
        "0.1", true, "加载中..",false,listener);
  }

  public void reqCollectOpenLock(final AppCompatActivity activity, String boxId, OnResultListener<CollectOpenLock>
      listener) {
    Map<String, String> params = new HashMap<>(16);
    params.put("lockNo", boxId);

    RequestWrapper.reqServerShowProgress(activity, params, "10003001",
        "0.1", true, "加载中..", false, listener);


  }

  public void openUpload(final AppCompatActivity activity, String lockNo, String deviceId, OpenState state,
                         OnResultListener<SuccessNoneBean> onResultListener) {
    String longitude = SpUtils.getString(activity, "sp_lon");
    String latitude = SpUtils.getString(activity, "sp_lat");
    String place = SpUtils.getString(activity, "sp_address");

    // boxId takes lockNo, openType is the string form of the PACKAGE constant and state the string
    // form of the given OpenState, so state must not be null.
    Map<String, String> params = new HashMap<>(16);
    params.put("boxId", lockNo);
    params.put("deviceId", deviceId);
    params.put("lat", latitude);
    params.put("lon", longitude);
    params.put("place", place);
    params.put("openType", OpenType.PACKAGE.toString());
    params.put("state", state.toString());

    // Uses reqServer instead of reqServerShowProgress, with no message text, under code 10003000.
    RequestWrapper.reqServer(activity, params, "10003000", "0.1", true, onResultListener);
  }
}
