/*
 * Wraps a public list of DeliveryOrderInfo items, which is null until assigned.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class DeliveryOrderList implements Serializable {
    public List<DeliveryOrderInfo> items;
}
