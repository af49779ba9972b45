/*
 * Sends scanned text to the server for parsing through RequestWrapper, with a progress message,
 * and passes the outcome to the listener.
 */
package com.weldatra.qhkdbox.app.capture;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CaptureModel implements IModelDelegate {

    public void reqParseQrCodeData(AppCompatActivity context, String content, OnResultListener<String> onResultListener) {
        // The raw text goes unchanged under the single key content.
        Map<String, String> param = new HashMap<>();
        param.put("content", content);
        RequestWrapper.reqServerShowProgress(context, param, "10000002", "0.1", true, "解析中...", false, onResultListener);
    }
}
