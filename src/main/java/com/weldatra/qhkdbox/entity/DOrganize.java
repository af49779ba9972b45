/*
 * Holds an int id and a name with getters only; DOrgnization, by contrast, uses a long id.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 注册时选择的组织；选中后作为 "entity" 放进 Intent 返回，所以要可序列化
 */
public class DOrganize implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
