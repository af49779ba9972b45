/*
 * Wraps a single lock number. Declaring this constructor removes Java's default no-argument
 * constructor, so every instance is created with a lock number, which may be null.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class DRfid implements Serializable {
    private String lockNo;

    public DRfid(String lockNo) {
        this.lockNo = lockNo;
    }

    public String getLockNo() {
        return lockNo;
    }

    public void setLockNo(String lockNo) {
        this.lockNo = lockNo;
    }
}
