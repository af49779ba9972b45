/*
 * Starts and cancels the bound device list request through RequestWrapper and HttpManager; results
 * reach the caller only through the OnResultListener it passes in.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.HttpManager;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Device;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

/**
 * 已绑定设备列表 Model
 * <p>
 */

public class BindDeviceListModel implements IModelDelegate {

    public void reqBindDeviceList(AppCompatActivity activity, OnResultListener<PagesBean<Device>> listener) {
        // The explicit type argument fixes the result as a page of Device, which is the type the
        // listener receives.
        RequestWrapper.<PagesBean<Device>>reqServer(activity,
                                                    activity,
                                                    null,
                                                    "10009101",
                                                    "0.1",
                                                    true,
                                                    listener);
    }

    public void cancelReqBindDeviceList(Context context) {
        // Cancels by context, so passing the activity that started reqBindDeviceList targets that
        // request.
        HttpManager.cancel(context);
    }
}
