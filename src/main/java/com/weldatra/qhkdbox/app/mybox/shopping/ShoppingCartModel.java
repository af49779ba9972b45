/*
 * Builds request parameters for the shopping cart's server calls and hands them to RequestWrapper,
 * which reports back through the given listener. Each method sends its values as strings under a
 * fixed interface code and version.
 */
package com.weldatra.qhkdbox.app.mybox.shopping;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.MakeAppointInfo;
import com.weldatra.qhkdbox.entity.Message;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.entity.ShoppingCartResponse;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCartModel implements IModelDelegate {

    public void reqProducts(AppCompatActivity activity, double lon, double lat, String place,
                             OnResultListener<ShoppingCartResponse<Product>> listener) {

        Map<String, String> params = new HashMap<>();
        // Products are fetched as a single first page of up to 100, which matches the list view
        // turning off loading more.
        params.put("page", String.valueOf(1));
        params.put("pageSize", String.valueOf(100));
        // Coordinates go out in their String.valueOf form, e.g. 120.15 as "120.15"; the place text
        // is sent unchanged.
        params.put("lon", String.valueOf(lon));
        params.put("lat", String.valueOf(lat));
        params.put("place", place);
        RequestWrapper.reqServer(activity, params, "10000004", "0.1", true, listener);
    }



    public void reqNetStation(AppCompatActivity activity, double lon, double lat, String place, OnResultListener<MakeAppointInfo> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("lon", String.valueOf(lon));
        params.put("lat", String.valueOf(lat));
        params.put("place", place);
        // Unlike the other two requests, this one goes through the RequestWrapper variant that
        // also takes a progress message.
        RequestWrapper.reqServerShowProgress(activity, params, "10007003", "0.1", true, "加载中...", false, listener);
    }

    public void reqMessage(Context context, int currentPage, OnResultListener<PagesBean<Message>> listener) {
        Map<String, String> params = new HashMap<>();
        // The caller chooses the page number; each page holds 10 entries.
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", "10");
        RequestWrapper.reqServer(context, params, "10001005", "0.1", true, listener);
    }
}
