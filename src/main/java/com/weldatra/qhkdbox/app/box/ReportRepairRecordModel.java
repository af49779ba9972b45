/*
 * Builds the two repair requests for the report screen and hands them to RequestWrapper, which
 * shows a progress message while each one runs and reports back through the given
 * OnResultListener. Both requests start from locationParams, so each carries the last saved
 * longitude, latitude and place.
 */
package com.weldatra.qhkdbox.app.box;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.DRepairRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 报修：查看本人的报修记录、提交一条报修。两个请求都带上保存的位置(lon, lat, place)。
 */
public class ReportRepairRecordModel implements IModelDelegate {

    /**
     * 报修记录列表，最新的在前
     */
    public void reqRepairRecords(AppCompatActivity activity, OnResultListener<PagesBean<DRepairRecord>> listener) {
        // Only the location fields are sent; no page or page size is passed, so the listener gets
        // whatever single page the server returns.
        RequestWrapper.reqServerShowProgress(activity, locationParams(activity), "10011001",
                "0.1", true, "加载中...", false, listener);
    }

    /**
     * 提交报修；报修人姓名、电话、公司和网点由服务端按当前账号填写
     */
    public void reqReportRepair(AppCompatActivity activity, String boxNo, String problemDesc, String address,
                                OnResultListener<String> listener) {
        // Each call gets a fresh map from locationParams, so adding the form fields here touches
        // no other request's parameters.
        Map<String, String> params = locationParams(activity);
        params.put("boxNo", boxNo);
        params.put("problemDesc", problemDesc);
        params.put("address", address);
        RequestWrapper.reqServerShowProgress(activity, params, "10011002",
                "0.1", true, "提交中...", false, listener);
    }

    private Map<String, String> locationParams(AppCompatActivity activity) {
        Map<String, String> params = new HashMap<>();
        // Values are read through SpUtils at call time; nothing here checks that a location was
        // ever saved.
        params.put("lon", SpUtils.getString(activity, "sp_lon"));
        params.put("lat", SpUtils.getString(activity, "sp_lat"));
        params.put("place", SpUtils.getString(activity, "sp_address"));
        return params;
    }
}
