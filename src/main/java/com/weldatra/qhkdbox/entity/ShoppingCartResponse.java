/*
 * Adds a list of NetStation entries to whatever PagesBean<T> carries and passes the type parameter
 * T through.
 */
package com.weldatra.qhkdbox.entity;

import com.weldatra.http.response.PagesBean;

import java.util.ArrayList;

public class ShoppingCartResponse<T> extends PagesBean<T> {

    public ArrayList<NetStation> stations;

    public ArrayList<NetStation> getStations() {
        return stations;
    }

    public void setStations(ArrayList<NetStation> stations) {
        this.stations = stations;
    }

}
