/*
 * Builds the parameter maps for every warehouse request and sends each through
 * RequestWrapper.reqServerShowProgress with its own service code and label text. Each method
 * starts from locParams, which returns a new map holding the values stored under "sp_lon",
 * "sp_lat" and "sp_address", then adds its own keys. No map is shared between requests, and each
 * request reads the location saved at the moment of the call. All calls pass true for the flag the
 * register requests leave false. Each takes an AppCompatActivity for the progress call.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.entity.DProductionBatchNo;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 仓库的全部请求：出库、入库、出厂入库（产品和生产批号）、领用、归还、门店订单出入库。
 * Every request also sends the stored longitude, latitude and address; boxNos is the comma list
 * of the scanned box numbers (or RFIDs when idType is "2").
 */
public class WarehouseModel implements IModelDelegate {

    /**
     * 出库；结果的 items 是出库成功的箱号
     */
    public void reqOutWarehouse(AppCompatActivity activity, String idType, String boxNos,
                                OnResultListener<PagesBean<String>> listener) {
        // idType and boxNos go out exactly as given; the caller builds the string joining the box
        // numbers.
        Map<String, String> params = locParams(activity);
        params.put("idType", idType);
        params.put("boxNos", boxNos);
        // Apart from the service code, the label string is the only difference from
        // reqInWarehouse.
        RequestWrapper.reqServerShowProgress(activity, params, "10012001", "0.1", true, "出库中...", false, listener);
    }

    /**
     * 入库；结果的 items 是入库成功的箱号
     */
    public void reqInWarehouse(AppCompatActivity activity, String idType, String boxNos,
                               OnResultListener<PagesBean<String>> listener) {
        Map<String, String> params = locParams(activity);
        params.put("idType", idType);
        params.put("boxNos", boxNos);
        RequestWrapper.reqServerShowProgress(activity, params, "10012002", "0.1", true, "入库中...", false, listener);
    }

    /**
     * 出厂入库：箱子带上所选的产品和生产批号；没选的不发送
     */
    public void reqFactoryInWarehouse(AppCompatActivity activity, String idType, String boxNos, DProduct product,
                                      DProductionBatchNo productionBatchNo, OnResultListener<String> listener) {
        Map<String, String> params = locParams(activity);
        params.put("idType", idType);
        params.put("boxNos", boxNos);
        // Example: a product with id 7 and no batch gives lon, lat, place, idType, boxNos and
        // productId "7", with no productionBatchNoId key at all.
        if (product != null) {
            params.put("productId", String.valueOf(product.getId()));
        }
        if (productionBatchNo != null) {
            params.put("productionBatchNoId", String.valueOf(productionBatchNo.getId()));
        }
        // Unlike out and in, the listener here is typed String rather than PagesBean<String>, so
        // the result arrives as a plain string, not a page of box numbers.
        RequestWrapper.reqServerShowProgress(activity, params, "10012003", "0.1", true, "入库中...", false, listener);
    }

    /**
     * 产品（类型）列表，分页
     */
    public void reqAllProductTypes(AppCompatActivity activity, String page, String pageSize,
                                   OnResultListener<PagesBean<DProduct>> listener) {
        Map<String, String> params = locParams(activity);
        // page and pageSize arrive as strings and are sent unchanged, so the caller formats and
        // checks them.
        params.put("page", page);
        params.put("pageSize", pageSize);
        RequestWrapper.reqServerShowProgress(activity, params, "10012004", "0.1", true, "加载中...", false, listener);
    }

    /**
     * 生产批号列表
     */
    public void reqFactoryBacthNos(AppCompatActivity activity, OnResultListener<PagesBean<DProductionBatchNo>> listener) {
        // Sends only the three location keys.
        RequestWrapper.reqServerShowProgress(activity, locParams(activity), "10012005", "0.1", true, "加载中...", false, listener);
    }

    /**
     * 按手机号查找领用人/归还人
     */
    public void reqSearchMembers(AppCompatActivity activity, String mobile, OnResultListener<PagesBean<AccountInfo>> listener) {
        Map<String, String> params = locParams(activity);
        // mobile is sent as typed; no format check happens here.
        params.put("mobile", mobile);
        RequestWrapper.reqServerShowProgress(activity, params, "10012006", "0.1", true, "查找中...", false, listener);
    }

    /**
     * 从仓库领用给 memberId；结果的 items 是领用成功的箱号
     */
    public void reqCollectToWarehouse(AppCompatActivity activity, long memberId, String boxNos,
                                      OnResultListener<PagesBean<String>> listener) {
        Map<String, String> params = locParams(activity);
        // The long id is sent as its decimal string, so 1024 goes out as "1024".
        params.put("memberId", String.valueOf(memberId));
        params.put("boxNos", boxNos);
        RequestWrapper.reqServerShowProgress(activity, params, "10012007", "0.1", true, "领用中...", false, listener);
    }

    /**
     * memberId 把箱子归还仓库；结果的 items 是归还成功的箱号
     */
    public void reqReturnToWarehouse(AppCompatActivity activity, long memberId, String boxNos,
                                     OnResultListener<PagesBean<String>> listener) {
        Map<String, String> params = locParams(activity);
        params.put("memberId", String.valueOf(memberId));
        params.put("boxNos", boxNos);
        RequestWrapper.reqServerShowProgress(activity, params, "10012008", "0.1", true, "归还中...", false, listener);
    }

    /**
     * 门店订单入库
     */
    public void reqOrderInWarehouse(AppCompatActivity activity, String storeId, String boxNos, OnResultListener<String> listener) {
        Map<String, String> params = locParams(activity);
        // storeId is already a string and is passed unchanged; like the factory call, the result
        // comes back as a plain String.
        params.put("storeId", storeId);
        params.put("boxNos", boxNos);
        RequestWrapper.reqServerShowProgress(activity, params, "10012009", "0.1", true, "入库中...", false, listener);
    }

    /**
     * 门店订单出库
     */
    public void reqOrderOutWarehouse(AppCompatActivity activity, String storeId, String boxNos, OnResultListener<String> listener) {
        Map<String, String> params = locParams(activity);
        params.put("storeId", storeId);
        params.put("boxNos", boxNos);
        RequestWrapper.reqServerShowProgress(activity, params, "10012010", "0.1", true, "出库中...", false, listener);
    }

    /**
     * Reads the three stored values afresh on every call, so a location saved after one request
     * reaches the next. The keys callers add later never collide with lon, lat or place.
     */
    private Map<String, String> locParams(AppCompatActivity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("lon", SpUtils.getString(activity, "sp_lon"));
        params.put("lat", SpUtils.getString(activity, "sp_lat"));
        params.put("place", SpUtils.getString(activity, "sp_address"));
        return params;
    }
}
