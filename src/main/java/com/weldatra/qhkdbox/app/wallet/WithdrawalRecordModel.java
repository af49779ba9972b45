/*
 * Fetches one fixed-size page of withdrawal records through RequestWrapper and passes the typed
 * page to the listener.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.app.Activity;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.WithdrawalRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现记录的 Model
 */
public class WithdrawalRecordModel implements IModelDelegate {

    /**
     * One page of my balance withdrawals, 10 a page; "10005015" selects the withdrawal records.
     */
    public void reqWithdrawRecord(Activity context, int page, OnResultListener<PagesBean<WithdrawalRecord>> onResultListener) {
        Map<String, String> map = new HashMap<>();
        // page goes out exactly as given, with no range check. The page size is fixed at ten, and
        // the flag is true, unlike the register requests.
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        RequestWrapper.reqServer(context, map, "10005015", "0.1", true, onResultListener);
    }
}
