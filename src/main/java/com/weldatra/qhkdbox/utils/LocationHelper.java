/*
 * Wraps an AMap location client so a screen can start, stop and release positioning, with every
 * fix going straight to the listener passed in. The constructor builds and configures the client
 * right away, so startLocation can be called immediately after construction. onDestroy releases
 * the client and sets it to null; after that, startLocation and stopLocation would throw a
 * NullPointerException, so a new helper is needed to locate again. forceOpenGps does not touch the
 * AMap client and only checks the Android LocationManager.
 */
package com.weldatra.qhkdbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    private Context context;
    private AMapLocationListener aMapLocationListener;

    public LocationHelper(Context context, AMapLocationListener aMapLocationListener, boolean isOnceLocation) {
        this.context = context.getApplicationContext(); //此为全局唯一的Applicationcontext
        this.aMapLocationListener = aMapLocationListener;
        initLocationClient(isOnceLocation);
    }

    /**
     * Maps GPS status codes 0 to 4 to Chinese hints; any other code returns an empty string.
     */
    private String getGPSStatusString(int code) {
        String resultStr = "";
        switch (code) {
            case 0:
                resultStr = "GPS状态正常";
                break;
            case 1:
                resultStr = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                resultStr = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                resultStr = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                resultStr = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return resultStr;
    }

    private void initLocationClient(boolean isOnceLocation) {

        //初始化locationClient，并设置定位回调监听
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(aMapLocationListener);
        //给定位客户端对象设置定位参数
        locationClientOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // High-accuracy mode without GPS-first lets network positioning answer without waiting for
        // a satellite fix. Requests time out after 30000 ms and, when isOnceLocation is false,
        // repeat every 2000 ms.
        locationClientOption.setGpsFirst(false);
        locationClientOption.setHttpTimeOut(30000);
        locationClientOption.setInterval(2000);
        locationClientOption.setNeedAddress(true);
        //获取一次定位结果：
        locationClientOption.setOnceLocation(isOnceLocation);
        //获取最近3s内精度最高的一次定位结果：
        locationClientOption.setOnceLocationLatest(false);
        //设置是否使用传感器。
        locationClientOption.setSensorEnable(false);
        //设置是否开启wifi扫描。
        locationClientOption.setWifiScan(true);

        //设置是否使用缓存定位。
        locationClientOption.setLocationCacheEnable(true);

        // This setter is static, so the HTTP protocol choice applies to every AMap location client
        // in the process, not just this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationClientOption);
    }

    /**
     * 跳转gps设置页面
     */
    public void forceOpenGps(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Opens the system location settings only when the GPS provider is off; 1315 is the
        // request code the activity receives back in onActivityResult.
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(intent, 1315);
        }
    }


    /**
     * 销毁
     */
    public void onDestroy() {

        // The null check makes repeated onDestroy calls harmless.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationClientOption = null;
        }

    }

    /**
     * 开始定位
     */
    public void startLocation() {
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        locationClient.stopLocation();
    }
}
