/*
 * Builds the request parameters for one page of collection records and sends them through
 * RequestWrapper.reqServer, which reports back to the listener it is given.
 */
package com.weldatra.qhkdbox.app.record.collect;

import android.content.Context;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CollectRecord;
import com.weldatra.qhkdbox.entity.CollectRecordPageBeans;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CollectRecordModel implements IModelDelegate {
    public void reqCollectRecords(Context context,int currentPage,String keyWords,String searchDate ,OnResultListener<CollectRecordPageBeans<CollectRecord>> resultListener) {
        Map<String, String> map = new HashMap<>();
        // Fixed at "10" per page; page is the number chosen by the caller.
        map.put("pageSize", "10");
        map.put("page", String.valueOf(currentPage));
        map.put("keyWords", keyWords);
        map.put("searchDate", searchDate);
        // The service code, version string and flag are fixed arguments, the same on every call.
        RequestWrapper.reqServer(context, map, "10001006", "0.1", true, resultListener);
    }
}
