package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * One row of the wallet details or pay records: what it was, its time of day and its signed amount,
 * as the backend words them (e.g. "提现【W…】", "10:56:20", "-28.50").
 */
public class Details implements Serializable {
    private String title;
    private String time;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }
}
