/*
 * Holds an int id and a name, with getters only and no setters.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 注册时选择的快递公司
 */
public class DCompany {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
