package com.weldatra.qhkdbox.app.wallet.details;

import android.content.Context;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Details;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Request layer for wallet details.
 */
public class DetailsModel implements IModelDelegate {

    /**
     * One page of my balance and box-coin movements on the day time (yyyyMMdd), 10 a page, with the
     * stored location; "10005016" selects the wallet details.
     */
    public void reqDetails(Context context, int page, final String time, OnResultListener<PagesBean<Details>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("searchDate", time);
        map.put("lon", SpUtils.getString(context, "sp_lon"));
        map.put("lat", SpUtils.getString(context, "sp_lat"));
        map.put("place", SpUtils.getString(context, "sp_address"));
        RequestWrapper.reqServer(context, map, "10005016", "0.1", true, listener);
    }
}
