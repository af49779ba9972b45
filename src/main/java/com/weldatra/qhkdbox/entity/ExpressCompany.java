/*
 * Serializable holder for a courier company's id, display name and icon URL.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 快递公司实体
 */
public class ExpressCompany implements Serializable {

    public String id;
    public String name;
    public String iconUrl;
}
