/*
 * Fetches one fixed-size page of box-coin recharge records through RequestWrapper and passes the
 * typed page to the listener.
 */
package com.weldatra.qhkdbox.app.wallet.recharge;

import android.app.Activity;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.MoonCoinRechargeRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 盒币充值记录的 Model
 */
public class RechargeRecordModel implements IModelDelegate {

    /**
     * One page of my box-coin recharges, 10 a page; "10002010" selects the recharge records.
     */
    public void reqMoonCoinRecord(Activity context, int page, OnResultListener<PagesBean<MoonCoinRechargeRecord>> onResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // page is sent unchecked as its decimal string, so page 3 becomes "3". Callers that want
        // more rows per page must change the fixed "10".
        map.put("pageSize", "10");
        RequestWrapper.reqServer(context, map, "10002010", "0.1", true, onResultListener);
    }
}
