/*
 * Model for the RFID screen; its only task is cancelling HTTP requests tied to a context.
 */
package com.weldatra.qhkdbox.app.rfid;

import android.content.Context;

import com.weldatra.http.HttpManager;
import com.weldatra.mvp.model.IModelDelegate;

public class RfidModel implements IModelDelegate {

    public void cancelReqMessage(Context context) {
        HttpManager.cancel(context);
    }
}
