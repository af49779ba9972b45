/*
 * Wraps a single recognition request. The Base64 image goes under "image", and the request is sent
 * through RequestWrapper with fixed identifiers and the progress text "解析中...". The parsed
 * OCRResult or the failure message is delivered to the listener.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.OCRResult;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CertificationEVPIModel implements IModelDelegate {



    public void reqOCR(AppCompatActivity activity, String data, OnResultListener<OCRResult> listener){
        Map<String, String> params = new HashMap<>();
        params.put("image", data);
        RequestWrapper.reqServerShowProgress(activity, params, "10002001", "0.1", true, "解析中...", false, listener);
    }
}
