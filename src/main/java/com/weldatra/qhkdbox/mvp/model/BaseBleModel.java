/*
 * Server calls shared by Bluetooth lock screens. openUpload reports the result of opening a box
 * together with the last saved location, and reqCollectOpenLock asks whether a lock may be opened
 * for collection. Both build a string map and hand it to RequestWrapper with their request code,
 * version "0.1" and the caller's listener.
 */
package com.weldatra.qhkdbox.mvp.model;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CollectOpenLock;
import com.weldatra.qhkdbox.entity.OpenType;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 蓝牙开锁相关model层的父类
 */
public class BaseBleModel implements IModelDelegate {
    /**
     * openType is always PACKAGE here; boxId and deviceId must already be strings, as the
     * presenter converts them with String.valueOf.
     */
    public void openUpload(AppCompatActivity context, String boxId, String deviceId, OpenState openState,
                           OnResultListener<SuccessNoneBean> onResultListener) {

        // Location comes from values stored through SpUtils under sp_lon, sp_lat and sp_address,
        // not from a fresh fix.
        String longitude = SpUtils.getString(context, "sp_lon");
        String latitude = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");

        Map<String, String> param = new HashMap<>(16);
        param.put("boxId", boxId);
        param.put("deviceId", deviceId);
        param.put("lat", latitude);
        param.put("lon", longitude);
        param.put("place", place);
        param.put("openType", OpenType.PACKAGE.toString());
        param.put("state", openState.toString());
        RequestWrapper.reqServer(context, param, "10003000", "0.1", true, onResultListener);
    }

    public void reqCollectOpenLock(AppCompatActivity context, String lockNo, String deviceId, OnResultListener<CollectOpenLock> onResultListener) {
        Map<String, String> param = new HashMap<>(16);
        param.put("lockNo", lockNo);
        param.put("deviceId", deviceId);
        // Same request shape as openUpload, but through the variant that shows the given progress
        // text while it runs.
        RequestWrapper.reqServerShowProgress(context, param, "10003001", "0.1", true, "加载中..",false, onResultListener);
    }
}
