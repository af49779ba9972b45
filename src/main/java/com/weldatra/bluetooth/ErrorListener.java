/*
 * Receives setup step failures (codes 0 to 3) and setup success (code 4).
 */
package com.weldatra.bluetooth;

public interface ErrorListener {
    void onError(int code ,String msg);
}
