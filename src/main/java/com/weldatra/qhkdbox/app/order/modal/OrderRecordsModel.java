/*
 * Builds the request for one page of pay records and sends it through RequestWrapper.reqServer,
 * whose outcome reaches the caller only through the listener. The model holds no state; each call
 * reads the stored location again, so a location saved between calls is picked up by the next
 * page.
 */
package com.weldatra.qhkdbox.app.order.modal;

import android.content.Context;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Details;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class OrderRecordsModel implements IModelDelegate {

    /**
     * One page of my pays on the day curTime (yyyyMMdd), 10 a page, with the stored location;
     * "10002011" selects the pay records.
     */
    public void reqRecords(Context context, int curPage, String curTime, OnResultListener<PagesBean<Details>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(curPage));
        map.put("pageSize", "10");
        map.put("searchDate", curTime);
        // Read again on each call from SpUtils under these three keys.
        map.put("lon", SpUtils.getString(context, "sp_lon"));
        map.put("lat", SpUtils.getString(context, "sp_lat"));
        map.put("place", SpUtils.getString(context, "sp_address"));
        RequestWrapper.reqServer(context, map, "10002011", "0.1", true, listener);
    }
}
