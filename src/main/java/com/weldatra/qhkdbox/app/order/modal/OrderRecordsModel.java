package com.weldatra.qhkdbox.app.order.modal;

import android.content.Context;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Details;
import com.weldatra.qhkdbox.utils.OnResultListener;

public class OrderRecordsModel implements IModelDelegate {

    /**
     * The body is empty, so the listener is never called and the records screen stays on its
     * loading viewport.
     */
    public void reqRecords(Context context, int curPage, String curTime, OnResultListener<PagesBean<Details>> listener) {
    }
}
