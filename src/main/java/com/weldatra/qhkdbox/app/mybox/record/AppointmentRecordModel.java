/*
 * Requests one page of the user's appointment records through RequestWrapper.reqServer and
 * delivers the PagesBean to the listener.
 */
package com.weldatra.qhkdbox.app.mybox.record;

import android.app.Activity;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.AppointmentRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约记录的 Model
 */
public class AppointmentRecordModel implements IModelDelegate {

    /**
     * One page of my appointment orders, 10 a page; "10007009" selects the appointment records.
     */
    public void reqAppointmentRecord(Activity context, int page, OnResultListener<PagesBean<AppointmentRecord>> onResultListener) {
        // The caller's page number is sent as text with the page size fixed at 10; moving through
        // the pages is up to the caller.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        RequestWrapper.reqServer(context, map, "10007009", "0.1", true, onResultListener);
    }
}
