/*
 * Receives the one-byte session key once initKey has computed it.
 */
package com.weldatra.bluetooth;

public interface KeyListener {
    void onKeyReady(byte key);
}
