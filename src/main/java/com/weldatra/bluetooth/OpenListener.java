/*
 * Receives the state decoded from each open-lock notification.
 */
package com.weldatra.bluetooth;

public interface OpenListener {

    void onOpenState(OpenState state);
}
