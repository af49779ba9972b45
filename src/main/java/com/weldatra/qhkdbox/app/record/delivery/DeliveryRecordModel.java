/*
 * Asks the server for one page of delivery records. Page size 10, the page number, keywords and
 * date go in a string map to RequestWrapper.reqServer with fixed arguments, and the records or an
 * error message reach onResultListener.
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

public class DeliveryRecordModel  implements IModelDelegate {

    public void reqDeliveryRecords(Context context, int page, String keyWords, String searchDate, OnResultListener<DeliveryRecordPageBeans<DeliveryRecord>> onResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("page", String.valueOf(page));
        // The fragment in this package always passes an empty string here.
        params.put("keyWords", keyWords);
        params.put("searchDate", searchDate);
        RequestWrapper.reqServer(context, params, "10001007", "0.1", true, onResultListener);
    }
}
