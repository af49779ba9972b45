/*
 * Fetches the guide items with no request parameters while a loading message is shown, and passes
 * the parsed NewGuideLines or an error to the listener.
 */
package com.weldatra.qhkdbox.app.guide;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.NewGuideLines;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

public class NewGuidelinesModel implements IModelDelegate {

    public void reqNewGuidelines(AppCompatActivity activity, final OnResultListener<NewGuideLines> onResultListener) {
        RequestWrapper.reqServerShowProgress(activity, null, "10000006", "0.1", true, "加载中...", false, onResultListener);
    }
}
