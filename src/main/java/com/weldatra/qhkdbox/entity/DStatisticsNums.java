/*
 * Carries three store totals as primitive ints; DRSOrgnization holds one of these in
 * storeOpenBoxTotalVO. Counts that are never set read 0 rather than null, so an absent total looks
 * the same as a real zero.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 进销存统计总数
 */
public class DStatisticsNums implements Serializable {
    private int allStoreNum;
    private int todayStoreOpenBoxNum;
    private int storeStockBoxNum;

    public int getAllStoreNum() {
        return allStoreNum;
    }

    public int getTodayStoreOpenBoxNum() {
        return todayStoreOpenBoxNum;
    }

    public int getStoreStockBoxNum() {
        return storeStockBoxNum;
    }

    public void setAllStoreNum(int allStoreNum) {
        this.allStoreNum = allStoreNum;
    }

    public void setTodayStoreOpenBoxNum(int todayStoreOpenBoxNum) {
        this.todayStoreOpenBoxNum = todayStoreOpenBoxNum;
    }

    public void setStoreStockBoxNum(int storeStockBoxNum) {
        this.storeStockBoxNum = storeStockBoxNum;
    }
}
