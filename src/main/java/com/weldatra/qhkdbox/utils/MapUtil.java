/*
 * Starts navigation in an installed third-party map app through that app's URI scheme. Each method
 * returns false, without starting anything, when the app's package is not installed.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.weldatra.basics.utils.PackageUtils;

public class MapUtil {

    /**
     * 百度地图导航
     */
    public boolean naviBaiduMap(Context context, LatLng start, LatLng end) {

        boolean isOpen = PackageUtils.isInstallApk(context, "com.baidu.BaiduMap");
        if (isOpen) {
            // Baidu receives both endpoints, each passed through GPSUtil.gcj02_To_Bd09_str before
            // going into the bikenavi origin and destination parameters.
            Intent intent = new Intent();
            //嵌套Intent的URI
            intent.setData(Uri.parse("baidumap://map/bikenavi?" +
                    "origin=" + GPSUtil.gcj02_To_Bd09_str(start.latitude, start.longitude)
                    + "&destination=" + GPSUtil.gcj02_To_Bd09_str(end.latitude, end.longitude)));
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * 高德地图导航
     */
    public boolean naviGaoDeMap(Context context, LatLng end) {
        boolean isOpen = PackageUtils.isInstallApk(context, "com.autonavi.minimap");
        if (isOpen) {
            // Amap receives only the destination, with its latitude and longitude inserted
            // unchanged.
            Intent intent = new Intent();
            //嵌套Intent的URI
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=com.smart.box" +
                    "&lat=" + end.latitude + "&lon=" + end.longitude + "&dev=0&style=2"));
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
