/*
 * Generic wrapper with two independent lists of T, items and list. A payload may fill either one,
 * so read the one that is set, since the other stays null.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class DItemsObject<T> implements Serializable {

    private List<T> items;
    private List<T> list;

    public List<T> getItems() {

        return items;
    }

    public List<T> getList() {

        return list;
    }

    public void setItems(List<T> items) {

        this.items = items;
    }

    public void setList(List<T> list) {

        this.list = list;
    }
}
