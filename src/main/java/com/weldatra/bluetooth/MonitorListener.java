/*
 * Receives each decoded lock report state along with the lock ID as 14 hex characters.
 */
package com.weldatra.bluetooth;

public interface MonitorListener {
    void onMonitorState(MonitorState state, String lockId);
}
