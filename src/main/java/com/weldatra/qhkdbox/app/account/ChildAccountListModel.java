/*
 * Builds string parameter maps for the child-account requests and passes them to
 * RequestWrapper.reqServer with a request code and "0.1". Results come back through the caller's
 * OnResultListener.
 */
package com.weldatra.qhkdbox.app.account;

import android.content.Context;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class ChildAccountListModel implements IModelDelegate {

    /**
     * 获取子账号列表
     */
    public void reqChildAccounts(Context context, String keyword, OnResultListener<PagesBean<ChildAccount>> onResultListener) {
        // The keyword is stored unchanged under "keyWord". A null keyword becomes a null map
        // value, because HashMap accepts nulls.
        Map<String, String> params = new HashMap<>();
        params.put("keyWord", keyword);
        RequestWrapper.reqServer(context, params, "10010001", "0.1", true, onResultListener);
    }

    /**
     * 删除子账号
     */
    public void reqDeleteChildAccounts(Context context, int id, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> params = new HashMap<>();
        // The map holds only strings, so the id is sent as its decimal text; for example, 42
        // becomes "42".
        params.put("id", String.valueOf(id));
        RequestWrapper.reqServer(context, params, "10010003", "0.1", true, onResultListener);
    }

}
