/*
 * Serializable box record with name, serial number, company, portrait icon URL and a maximum box
 * size.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class QrScanTransferBox implements Serializable{

        public String name;
        public String sn;
        public String company;
        public String portraitIconUrl;
        public int maxBoxSize;

    /**
     * Includes every field; maxBoxSize is printed without quotes because it is an int.
     */
    @Override
    public String toString() {
        return "QrScanTransferBox{" +
                "name='" + name + '\'' +
                ", sn='" + sn + '\'' +
                ", company='" + company + '\'' +
                ", portraitIconUrl='" + portraitIconUrl + '\'' +
                ", maxBoxSize=" + maxBoxSize +
                '}';
    }
}
