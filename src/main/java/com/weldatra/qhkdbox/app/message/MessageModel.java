/*
 * Builds the parameters for three server calls: two paged message lists and one single-record
 * update. It passes them to RequestWrapper with a fixed request code, version string and flag, and
 * results come back through the caller's listener. Page and record numbers are sent as strings.
 * cancelReqMessage cancels HTTP calls tied to the given context.
 */
package com.weldatra.qhkdbox.app.message;

import android.content.Context;

import com.weldatra.http.HttpManager;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Message;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class MessageModel implements IModelDelegate {

    public void reqMessage(Context context, int curPage, OnResultListener<PagesBean<Message>> onResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(curPage));
        // This list asks for 10 items per page; reqLatestMessage asks for 15.
        map.put("pageSize", "10");

        RequestWrapper.reqServer(context, context, map, "10001005", "0.1", true, onResultListener);
    }

    public void reqLatestMessage(Context context, int curPage, OnResultListener<PagesBean<Message>> onResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(curPage));
        map.put("pageSize", "15");

        RequestWrapper.reqServer(context, map, "10001009", "0.1", true, onResultListener);
    }

    public void updateLatestMessage(Context context, int recordId, OnResultListener<Message> onResultListener) {
        Map<String, String> map = new HashMap<>();
        // Only the record id is sent; the listener receives the message as the server returns it.
        map.put("recordId", String.valueOf(recordId));

        RequestWrapper.reqServer(context, map, "10001010", "0.1", true, onResultListener);
    }

    public void cancelReqMessage(Context context) {
        HttpManager.cancel(context);
    }

}
