/*
 * Turns connectivity broadcasts into one connected-or-not callback, counting the device as online
 * when mobile data or Wi-Fi is both connected and available. The owner drives it with lifecycle
 * calls: onCreate registers the receiver on the given context and onDestroy unregisters it, so the
 * two must be paired. onPause only sets a flag that makes broadcasts be ignored while the receiver
 * stays registered. onResume clears the flag and reports the current state at once, so the
 * listener catches up on changes missed while paused.
 */
package com.weldatra.qhkdbox.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 类描述：实现网络监听
 */

public class NetworkStateHandler {

    private boolean isOnPause = false;
    private Context mContext;

    private OnNetworkStateChangeListener mOnNetworkStateChangeListener;

    public interface OnNetworkStateChangeListener {
        /**
         * 回调接口
         *
         * @param isConnected true 网络连接中，false 断网
         */
        void onNetworkStateChange(boolean isConnected);
    }

    public NetworkStateHandler(Context context, OnNetworkStateChangeListener listener) {
        this.mOnNetworkStateChangeListener = listener;
        mContext = context;
    }

    /**
     * While paused, the event is dropped entirely; nothing is queued for later.
     */
    private void handleNetworkState(Context context) {
        if (isOnPause) {//不处理
            return;
        }
        boolean isMobileConnected = isMobileConnected(context);
        boolean isWifiConnected = isWifiConnected(context);
        boolean isConnected = isMobileConnected || isWifiConnected;
        if (mOnNetworkStateChangeListener != null) {
            mOnNetworkStateChangeListener.onNetworkStateChange(isConnected);
        }
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no mobile network info;
     * being connected is not enough, the network must also be available.
     */
    public boolean isMobileConnected(Context ctx) {
        boolean isMobileConn = false;
        if (ctx == null) {
            return isMobileConn;
        }
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return isMobileConn;
        }
        NetworkInfo mobile_info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile_info != null && mobile_info.isConnected() && mobile_info.isAvailable()) {
            isMobileConn = true;
        }
        return isMobileConn;
    }

    public boolean isWifiConnected(Context ctx) {
        boolean isWifiConn = false;
        if (ctx == null) {
            return isWifiConn;
        }
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return isWifiConn;
        }
        NetworkInfo wifi_info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi_info != null && wifi_info.isConnected() && wifi_info.isAvailable()) {
            isWifiConn = true;
        }
        return isWifiConn;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleNetworkState(context);
        }
    };

    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mReceiver, filter);
    }

    public void onDestroy() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so call this only after onCreate and only once.
        mContext.unregisterReceiver(mReceiver);
    }

    public void onPause() {
        isOnPause = true;
    }

    public void onResume() {
        isOnPause = false;
        // The listener gets this callback on every resume, even if the network state did not
        // change.
        handleNetworkState(mContext);
    }
}
