/*
 * Pairs a list of DOrgnization entries with one DStatisticsNums totals object, so a single
 * response can carry both the per-item rows and the store counts. Both fields start null until
 * they are set.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class DRSOrgnization implements Serializable {
    private List<DOrgnization> newPageVoList;
    private DStatisticsNums storeOpenBoxTotalVO;

    public List<DOrgnization> getNewPageVoList() {
        return newPageVoList;
    }

    public void setNewPageVoList(List<DOrgnization> newPageVoList) {
        this.newPageVoList = newPageVoList;
    }

    public DStatisticsNums getStoreOpenBoxTotalVO() {
        return storeOpenBoxTotalVO;
    }

    public void setStoreOpenBoxTotalVO(DStatisticsNums storeOpenBoxTotalVO) {
        this.storeOpenBoxTotalVO = storeOpenBoxTotalVO;
    }
}
