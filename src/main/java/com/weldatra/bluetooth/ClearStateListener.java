/*
 * Callback for the clear state decoded from 6-byte clear-characteristic notifications.
 */
package com.weldatra.bluetooth;

public interface ClearStateListener {

    void onClearState(ClearState state);
}
