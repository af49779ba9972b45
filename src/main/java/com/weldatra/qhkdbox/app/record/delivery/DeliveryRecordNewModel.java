/*
 * Builds the same paged delivery-record request as DeliveryRecordModel, with identical parameters
 * and fixed arguments: ten rows per page, the page number, keywords and date go in a string map
 * for RequestWrapper.reqServer, which answers through onResultListener.
 */
package com.weldatra.qhkdbox.app.record.delivery;

import android.content.Context;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DeliveryRecord;
import com.weldatra.qhkdbox.entity.DeliveryRecordPageBeans;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class DeliveryRecordNewModel implements IModelDelegate {

    public void reqDeliveryRecords(Context context, int page, String keyWords, String searchDate, OnResultListener<DeliveryRecordPageBeans<DeliveryRecord>> onResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("page", String.valueOf(page));
        params.put("keyWords", keyWords);
        params.put("searchDate", searchDate);
        // The listener receives either the page of records through onResult or an error message
        // through onFailed.
        RequestWrapper.reqServer(context, params, "10001007", "0.1", true, onResultListener);
    }
}
