/*
 * Sends the child-account list request ("10010001") and the batch-delete request ("10010003") for
 * the manage screen through RequestWrapper.reqServer, both at "0.1". Results are reported to the
 * given OnResultListener.
 */
package com.weldatra.qhkdbox.app.account;

import android.content.Context;

import com.google.gson.Gson;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageChildAccountModel implements IModelDelegate {

    /**
     * 获取代派人
     */
    public void reqChildAccounts(Context context, String keyWord, OnResultListener<PagesBean<ChildAccount>> onResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("keyWord", keyWord);
        RequestWrapper.reqServer(context, params, "10010001", "0.1", true, onResultListener);
    }

    /**
     * 删除代派人
     */
    public void reqDeleteChildAccounts(Context context, int id, List<Integer> idList, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> params = new HashMap<>();
        // Gson writes the ids as a JSON array under "idS", so ids 4 and 9 are sent as "[4,9]" and
        // an empty list as "[]". The id argument is not put into the parameters.
        params.put("idS", new Gson().toJson(idList));
        RequestWrapper.reqServer(context, params, "10010003", "0.1", true, onResultListener);
    }

}
