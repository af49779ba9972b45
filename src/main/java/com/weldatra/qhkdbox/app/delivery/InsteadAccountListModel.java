/*
 * Requests the child account list by passing the caller's context and listener to
 * RequestWrapper.reqServer with a null second argument and fixed string arguments, so results
 * arrive through the listener's callbacks.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.content.Context;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

public class InsteadAccountListModel implements IModelDelegate {

    public void reqChildAccounts(Context context, OnResultListener<PagesBean<ChildAccount>> listener) {
        RequestWrapper.reqServer(
                context, null, "10010001", "0.1", true,
                listener
        );
    }
}
