/*
 * Public-field bean holding a deposit amount, a protocol URL and a list of PayWay options.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class DepositInfo implements Serializable {

    public double depositAmt;
    public String protocolUrl;
    public List<PayWay> payWay;
}
