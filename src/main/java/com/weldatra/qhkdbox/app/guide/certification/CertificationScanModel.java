/*
 * Wraps the two server calls used by the scanner. Each call sends the decoded image string under
 * the key "image" and shows "解析中..." while running. A service code separates identity card OCR
 * from bank card recognition, and each call delivers a typed result or a failure message to its
 * listener.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.OCRResult;
import com.weldatra.qhkdbox.entity.RecognizeBankCard;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CertificationScanModel implements IModelDelegate {
    public void reqOCR(AppCompatActivity activity, String imageUrl, OnResultListener<OCRResult> onResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("image", imageUrl);
        // Service "10002001" returns an OCRResult to the listener.
        RequestWrapper.reqServerShowProgress(activity, map, "10002001", "0.1", true, "解析中...", false, onResultListener);
    }

    public void reqRecognizeBankCard(AppCompatActivity activity, String imageUrl, OnResultListener<RecognizeBankCard> onResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("image", imageUrl);
        // Same request shape as reqOCR; only the service code "10002000" and the result type
        // RecognizeBankCard differ.
        RequestWrapper.reqServerShowProgress(activity, map, "10002000", "0.1", true, "解析中...", false, onResultListener);
    }
}
