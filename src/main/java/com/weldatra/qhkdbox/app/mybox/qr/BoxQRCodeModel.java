/*
 * Holds the single server call for the transfer QR data. It passes fixed request values and a
 * progress message to RequestWrapper, and the given listener receives the outcome.
 */
package com.weldatra.qhkdbox.app.mybox.qr;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.BoxTransferQr;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

public class BoxQRCodeModel implements IModelDelegate {
    public void reqBoTransferQR(AppCompatActivity activity, OnResultListener<BoxTransferQr> onResultListener) {
        RequestWrapper.reqServerShowProgress(activity, null, "10007002", "0.1", true, "加载中...", false, onResultListener);
    }
}
