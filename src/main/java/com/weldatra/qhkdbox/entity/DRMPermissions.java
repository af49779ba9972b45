/*
 * Carries a result flag, a message and a permissions string as a serializable bean. The fields are
 * public, so they can be read or written directly as well as through the accessors.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class DRMPermissions implements Serializable {

    public String dealFlag;
    public String dealMsg;
    public String permissions;

    public String getDealFlag() {
        return dealFlag;
    }

    public String getDealMsg() {
        return dealMsg;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
    }

    public void setDealMsg(String dealMsg) {
        this.dealMsg = dealMsg;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }
}
