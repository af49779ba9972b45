/*
 * Builds and sends the server requests for the organization screens: listing a page of
 * organizations, changing an organization's status or package setting, and creating or updating
 * one. Each method reads the saved longitude, latitude and address from SpUtils preferences, adds
 * its own fields to a string map and hands the map to RequestWrapper.reqServerShowProgress under a
 * numeric request code. The cached AccountInfo from CacheDataManager supplies the company id where
 * one is sent. Results reach the caller only through the supplied OnResultListener.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class OrganizationModel implements IModelDelegate {
    /**
     * Sends the page number and page size as given, with request code "10004110"; companyId comes
     * from the account's net id, or "" when no account is cached.
     */
    public void reqOrganizationList(AppCompatActivity appCompatActivity, String page, String pagesize, OnResultListener<PagesBean<DOrgnization>> listener) {
        String lon = SpUtils.getString(appCompatActivity, "sp_lon");
        String lat = SpUtils.getString(appCompatActivity, "sp_lat");
        String address = SpUtils.getString(appCompatActivity, "sp_address");
        String s = "";
        AccountInfo accountInfos = CacheDataManager.getInstance().getAccountInfo();
        if (accountInfos != null) {
            s = accountInfos.getNetId();
        }
        Map<String, String> params = new HashMap();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("companyId", s);
        params.put("currentPage", page);
        params.put("pageSize", pagesize);
        // All four methods pass the same fixed flags after the request code, so they differ only
        // in params, code and listener type.
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, "10004110", "0.1", true, "", false, listener);
    }

    /**
     * Sends only the location, the organization id and the two operation strings under "10004111";
     * no companyId is added, so the server gets exactly what the caller picked.
     */
    public void reqOrganizationLock(AppCompatActivity appCompatActivity, String id, String optype, String type, OnResultListener<String> listener) {
        String lon = SpUtils.getString(appCompatActivity, "sp_lon");
        String lat = SpUtils.getString(appCompatActivity, "sp_lat");
        String address = SpUtils.getString(appCompatActivity, "sp_address");
        Map<String, String> params = new HashMap();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("operationType", optype);
        params.put("type", type);
        params.put("id", id);
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, "10004111", "0.1", true, "", false, listener);
    }

    /**
     * Creates under the same code "10004112" that reqUpdateOrganization uses for an organization
     * with id 0; companyId falls back to "" when no account is cached.
     */
    public void reqSaveOrganization(AppCompatActivity appCompatActivity, String orgName, String verifyCode, OnResultListener<String> listener) {
        String lon = SpUtils.getString(appCompatActivity, "sp_lon");
        String lat = SpUtils.getString(appCompatActivity, "sp_lat");
        String address = SpUtils.getString(appCompatActivity, "sp_address");
        Map<String, String> params = new HashMap();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("name", orgName);
        AccountInfo accountInfos = CacheDataManager.getInstance().getAccountInfo();
        params.put("companyId", accountInfos != null ? accountInfos.getCompanyId() : "");
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, "10004112", "0.1", true, "", false, listener);
    }

    /**
     * Id 0 marks a new organization: the id is left out and code "10004112" is used; any other id,
     * e.g. 42, is sent as "42" with code "10004113".
     */
    public void reqUpdateOrganization(AppCompatActivity activity, DOrgnization org, OnResultListener<String> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map params = new HashMap();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        if (org.getId() != ((long) 0)) {
            params.put("id", "" + org.getId());
        }
        params.put("name", org.getName());
        params.put("mngName", org.getMngName());
        params.put("mngMobile", org.getMngMobile());
        params.put("mngIdCard", org.getMngIdCard());
        params.put("state", org.getState());
        params.put("address", org.getAddress());
        // Missing organization coordinates are sent as "0.0" rather than left out, so both keys
        // are always present.
        params.put("organLat", org.getOrganLat() != null ? "" + org.getOrganLat() : "0.0");
        params.put("organLng", org.getOrganLng() != null ? "" + org.getOrganLng() : "0.0");
        String url = org.getId() != ((long) 0) ? "10004113" : "10004112";
        AccountInfo accountInfos = CacheDataManager.getInstance().getAccountInfo();
        params.put("companyId", accountInfos != null ? accountInfos.getCompanyId() : "");
        RequestWrapper.reqServerShowProgress(activity, params, url, "0.1", true, "", false, listener);
    }
}
