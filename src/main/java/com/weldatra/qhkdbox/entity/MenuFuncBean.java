/*
 * Holder for one menu function entry: a title, a type string and two int resource ids for its
 * selected and unselected looks.
 */
package com.weldatra.qhkdbox.entity;

public class MenuFuncBean {

    private int selectedRes;
    private String title;
    private String type;
    private int unSelectRes;

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public MenuFuncBean() {
    }

    /**
     * Sets only title, unselected resource and type; selectedRes stays 0 until setSelectedRes is
     * called.
     */
    public MenuFuncBean(String title, int unSelectRes, String type) {
        this.title = title;
        this.unSelectRes = unSelectRes;
        this.type = type;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUnSelectRes() {
        return unSelectRes;
    }

    public void setSelectedRes(int selectedRes) {
        this.selectedRes = selectedRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }
}
