/*
 * Sends the list and detail requests for collect and delivery records. Each method reads the
 * stored longitude, latitude and address through SpUtils and adds its own query values to a string
 * map. It then passes the map to RequestWrapper.reqServerShowProgress with a fixed request code
 * and the same version string, progress text and flags. Results reach the caller only through the
 * supplied OnResultListener.
 */
package com.weldatra.qhkdbox.app.record;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class RecordModel implements IModelDelegate {
    /**
     * 请求查看收件箱注记录列表接口
     * */
    public void reqCollectRecordList(AppCompatActivity activity, final String startTimer,
                                     final String endTimer, OnResultListener<PagesBean<DRecord>> listener) {

        // Location values come from SpUtils under fixed keys, and whatever it returns for a
        // missing key is sent unchanged.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");

        // HashMap accepts null values, so a null start or end time is put into the map rather than
        // rejected here.
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("startTime", startTimer);
        params.put("endTime", endTimer);
        params.put("place", place);
        // The request code is the only value that differs from the delivery list call, which sends
        // the same keys with 10002022.
        RequestWrapper.reqServerShowProgress(activity, params, "10002021",
                "0.1", true, "加载中...", false, listener);
    }

    /**
     * 请求查看收件箱注记录详情接口
     * */
    public void reqCollectRecordDetail(AppCompatActivity activity, final String resultPage,
                                     final String resultPageSize, String batchNo, OnResultListener<PagesBean<DRecord>> listener) {

        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");

        // Detail requests replace the time range with paging: page and pageSize are passed through
        // as strings, together with batchNo as given.
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", place);
        params.put("page", resultPage);
        params.put("pageSize", resultPageSize);
        params.put("batchNo", batchNo);
        // Uses code 10002023; the other detail call sends the same keys with 10002025.
        RequestWrapper.reqServerShowProgress(activity, params, "10002023",
                "0.1", true, "加载中...", false, listener);
    }

    /**
     * 请求查看发件箱注记录列表接口
     * */
    public void reqDeliveryRecordList(AppCompatActivity activity, final String startTimer,
                                      final String endTimer, OnResultListener<PagesBean<DRecord>> listener) {

        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");

        // Same keys as the collect list in a different insertion order, which makes no difference
        // to a HashMap.
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("startTime", startTimer);
        params.put("endTime", endTimer);
        RequestWrapper.reqServerShowProgress(activity, params, "10002022",
                "0.1", true, "加载中...", false, listener);
    }

    /**
     * 请求查看发件箱注记录详情接口
     * */
    public void reqReceiveRecordDetail(AppCompatActivity activity, final String resultPage,
                                      final String resultPageSize, String batchNo, OnResultListener<PagesBean<DRecord>> listener) {

        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");

        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("page", resultPage);
        params.put("pageSize", resultPageSize);
        params.put("batchNo", batchNo);
        RequestWrapper.reqServerShowProgress(activity, params, "10002025",
                "0.1", true, "加载中...", false, listener);
    }
}
