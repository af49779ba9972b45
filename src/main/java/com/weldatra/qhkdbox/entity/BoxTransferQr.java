/*
 * Holds the data for a box-transfer QR code, with a readable toString.
 */
package com.weldatra.qhkdbox.entity;

public class BoxTransferQr {
    public String transferQrUrl;
    public String protocolUrl;
    public String name;
    public String company;
    public int boxNum;

    @Override
    public String toString() {
        return "BoxTransferQr{" +
                "transferQrUrl='" + transferQrUrl + '\'' +
                ", protocolUrl='" + protocolUrl + '\'' +
                ", name='" + name + '\'' +
                ", company='" + company + '\'' +
                ", boxNum=" + boxNum +
                '}';
    }
}
