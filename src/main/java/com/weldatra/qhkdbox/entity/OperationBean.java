/*
 * Immutable entry whose icon, label, permission type and target class are fixed by the
 * constructor. Because it holds a Class object, a caller can build an Intent for the screen
 * without naming the screen in code.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 操作（管理）页的一个入口：图标、名称、所需权限类型、要打开的界面
 */
public class OperationBean {

    private int image;//图标资源
    private String name;//名称
    /**
     * 打开该入口需要的权限（AccountInfo.permissions 中的数字），0 表示所有账号都可以
     */
    private int type;
    private Class<?> jumpClass;//要打开的 Activity

    public OperationBean(int image, String name, int type, Class<?> jumpClass) {
        this.image = image;
        this.name = name;
        this.type = type;
        this.jumpClass = jumpClass;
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

    public Class<?> getJumpClass() {
        return jumpClass;
    }
}
