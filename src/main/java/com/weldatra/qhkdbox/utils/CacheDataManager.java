/*
 * Holds the logged-in session in memory in one process-wide instance: the account info and the
 * connected lock device. Nothing here is saved to storage. Clearing memory (exitLoginStatus) and
 * clearing the stored token (clearLoginToken) are separate calls.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.qhkdbox.entity.AccountInfo;

/**
 * 内存中的会话数据缓存（单例）：当前登录账号信息、已连接的开锁器。
 */
public class CacheDataManager {

    /**
     * volatile, so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile CacheDataManager instance;

    /**
     * 当前登录账号的信息，登录或刷新账户后设置，退出登录时清空
     */
    private AccountInfo accountInfo;

    /**
     * 是否有已连接的开锁器，及其设备 id
     */
    private boolean hasDeviceConnected;
    /**
     * Has meaning only while hasDeviceConnected is true; it is 0 when no device is connected or
     * after logout.
     */
    private int connectedDeviceId;

    private CacheDataManager() {
    }

    public static CacheDataManager getInstance() {
        // The first check avoids locking on every call; the second check, inside the lock, stops
        // two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (CacheDataManager.class) {
                if (instance == null) {
                    instance = new CacheDataManager();
                }
            }
        }
        return instance;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * 更新账号“是否有可用的预约单”标记
     */
    public void updateMakeAppointment(boolean makeAppointment) {
        // Does nothing when no account is cached, for example after logout.
        if (accountInfo != null) {
            accountInfo.setMakeAppointment(makeAppointment);
        }
    }

    /**
     * 退出登录状态：清掉内存中的账号和设备连接信息
     */
    public void exitLoginStatus() {
        // Clears memory only; the saved token stays until clearLoginToken is called.
        accountInfo = null;
        hasDeviceConnected = false;
        connectedDeviceId = 0;
    }

    /**
     * 清除本地保存的登录 token（"sp_token"）；为空的 token 会让启动页转到登录页
     */
    public void clearLoginToken(Context context) {
        // Writes an empty string rather than removing the key.
        SpUtils.putString(context, "sp_token", "");
    }

    public boolean isHasDeviceConnected() {
        return hasDeviceConnected;
    }

    public int getConnectedDeviceId() {
        return connectedDeviceId;
    }

    /**
     * 记录开锁器连接状态及其设备 id
     */
    public void setDeviceConnected(boolean hasDeviceConnected, int connectedDeviceId) {
        this.hasDeviceConnected = hasDeviceConnected;
        this.connectedDeviceId = connectedDeviceId;
    }
}
