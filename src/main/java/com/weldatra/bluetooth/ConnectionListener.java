/*
 * Callbacks for connection success, a final disconnect, and a failed connect with its reason.
 */
package com.weldatra.bluetooth;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected();

    void onConnectFailed(String reason);
}
