/*
 * Serializable payment option pairing an icon, a display name and a PayType; the fields are public
 * and also have getters and setters.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class PayWay implements Serializable {

    private static final long serialVersionUID = -2189569116895668685L;
    public String icon;
    public String payName;
    /**
     * Serialization writes type by PayType constant name, so renaming a constant breaks older
     * serialized PayWay data.
     */
    public PayType type;


    public String getIcon() {
        return icon;
    }

    public String getPayName() {
        return payName;
    }

    public PayType getType() {
        return type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setType(PayType type) {
        this.type = type;
    }

}
