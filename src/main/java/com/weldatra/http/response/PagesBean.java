/*
 * Plain page holder; getItems returns the stored list itself, not a copy.
 */
package com.weldatra.http.response;

import java.util.List;

/**
 * 分页数据
 */
public class PagesBean<T> {

    public List<T> items;
    public boolean hasNextPage;
    public int currentPage;

    public List<T> getItems() {
        return items;
    }
}
