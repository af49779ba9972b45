/*
 * Serializable record of an emergency unlock: box number, device id, sender and receiver contacts,
 * a memo and a long time value.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class EmergencyOpenLockInfo implements Serializable {

    public String boxNo;
    public Integer deviceId;
    public String memo;
    public String receiverMobile;
    public String receiverName;
    public String senderMobile;
    public String senderName;
    public long time;
}
