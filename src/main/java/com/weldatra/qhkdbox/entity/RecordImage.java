/*
 * Immutable entry whose icon resource, label and record type are fixed by the constructor; nothing
 * here checks that type is 1 or 2.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 记录页的一个入口：图标、名称、记录类型
 */
public class RecordImage {

    private int image;//图标资源
    private String name;//名称
    private int type;//记录类型：1 发货记录，2 收货记录

    public RecordImage(int image, String name, int type) {
        this.image = image;
        this.name = name;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
