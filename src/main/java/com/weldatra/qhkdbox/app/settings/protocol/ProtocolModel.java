/*
 * Sends the protocol request through RequestWrapper, passing the caller's activity and listener so
 * the result or the failure message comes back to ProtocolActivity.
 */
package com.weldatra.qhkdbox.app.settings.protocol;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ProtocolAndQuestion;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

public class ProtocolModel implements IModelDelegate {


    public void reqProtocol(AppCompatActivity activity, OnResultListener<ProtocolAndQuestion> onResultListener) {
        RequestWrapper.reqServerShowProgress(activity, null, "10008001", "0.1", true, "加载中...", false, onResultListener);
    }
}
