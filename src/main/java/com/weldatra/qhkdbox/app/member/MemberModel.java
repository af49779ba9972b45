/*
 * Sends member and organization requests through RequestWrapper.reqServerShowProgress. Each method
 * reads the stored longitude, latitude and address through SpUtils and puts them into a fresh
 * string map with its own parameters. It then passes the activity, the map, its own request code,
 * the same "0.1", flag and message arguments, and the caller's listener. The listener's type
 * parameter decides which result type each call delivers. No state is kept between calls, so the
 * methods may be called in any order.
 */
package com.weldatra.qhkdbox.app.member;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.entity.DRMPermissions;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class MemberModel implements IModelDelegate {

    /**
     * Member search. Keywords may be an empty string, as MemberManagerActivity sends for a blank
     * box, and the result is a page of AccountInfo.
     */
    public void reqMembers(AppCompatActivity activity, String keywords, OnResultListener<PagesBean<AccountInfo>> onResultListener) {
        // The location values are read on every call, so a value saved since the previous request
        // is picked up.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", place);
        map.put("keywords",keywords);
        RequestWrapper.reqServerShowProgress(activity, map, "10004103", "0.1", true, "\u52a0\u8f7d\u4e2d...", false, onResultListener);
    }

    /**
     * Sends memberId together with type, which is forwarded unchanged; the reply is delivered as a
     * plain String.
     */
    public void reqGrant(AppCompatActivity activity, String type, String memberId, OnResultListener<String> onResultListener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", place);
        map.put("memberId", memberId);
        map.put("type", type);
        RequestWrapper.reqServerShowProgress(activity, map, "10004104", "0.1", true, "\u52a0\u8f7d\u4e2d...", false, onResultListener);
    }

    /**
     * Carries only memberId beyond the location fields, under its own request code, and returns a
     * String.
     */
    public void reqUnregister(AppCompatActivity activity, String memberId,  OnResultListener<String> onResultListener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", place);
        map.put("memberId", memberId);
        RequestWrapper.reqServerShowProgress(activity, map, "10004107", "0.1", true, "\u52a0\u8f7d\u4e2d...", false, onResultListener);
    }

    /**
     * The permission value goes under the key "permissions", and the reply is typed as
     * DRMPermissions rather than a String.
     */
    public void reqChangeMemberPermissions(AppCompatActivity activity,String permission,String memberId, OnResultListener<DRMPermissions> onResultListener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", place);
        map.put("memberId", memberId);
        map.put("permissions", permission);
        RequestWrapper.reqServerShowProgress(activity, map, "10004105", "0.1", true, "\u52a0\u8f7d\u4e2d...", false, onResultListener);
    }

    /**
     * Sends memberId with netId, both forwarded exactly as given, and expects a String reply.
     */
    public void reqChangeOrgnization(AppCompatActivity activity,String memberId,String netId, OnResultListener<String> onResultListener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", place);
        map.put("memberId", memberId);
        map.put("netId", netId);
        RequestWrapper.reqServerShowProgress(activity, map, "10004108", "0.1", true, "\u52a0\u8f7d\u4e2d...", false, onResultListener);
    }

    /**
     * Unlike the other methods, this one sends companyId and keywords with no memberId, and
     * returns a page of DOrgnization, the type that OrgnizationAdapter displays.
     */
    public void reqSearchMyOrgnization(AppCompatActivity activity, String  companyId,String keywords, OnResultListener<PagesBean<DOrgnization>> onResultListener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", place);
        map.put("companyId",companyId);
        map.put("keywords",keywords);
        RequestWrapper.reqServerShowProgress(activity, map, "10002024", "0.1", true, "\u52a0\u8f7d\u4e2d...", false, onResultListener);
    }

}
