// Stand-in for FastBle's BleReadCallback: the answer to a characteristic read.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleReadCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
