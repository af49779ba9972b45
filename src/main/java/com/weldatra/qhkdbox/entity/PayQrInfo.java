/*
 * Serializable payment QR session info: box, delivery and total amounts as BigDecimal, a
 * description, pay and notify URLs, the QR code string and a session id, all behind plain getters
 * and setters.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayQrInfo implements Serializable {

    /**
     * Explicit serial version keeps stored instances readable after compatible changes.
     */
    private static final long serialVersionUID = -3748606331144711511L;
    /**
     * BigDecimal keeps decimal amounts exact; compare them with compareTo, since equals also
     * compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal boxFee;
    private BigDecimal deliveryFee;
    private String desc;
    private String payUrl;
    private String notifyUrl;
    private String qrCode;
    private String sessionId;
    /**
     * totalAmt is stored as given; nothing here checks that it equals boxFee plus deliveryFee.
     */
    private BigDecimal totalAmt;

    public BigDecimal getBoxFee() {
        return boxFee;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public String getDesc() {
        return desc;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setBoxFee(BigDecimal boxFee) {
        this.boxFee = boxFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }
}
