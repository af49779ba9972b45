/*
 * Four boolean permission flags for stock, box, member and statistics management; each defaults to
 * false until its setter is called.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class DPermissions implements Serializable {

    private boolean storeManager;   // 库存管理权限
    /**
     * The field and accessor names are spelled boxManaer and memberManaer, so any code or mapping
     * that addresses these properties by name must use that exact spelling.
     */
    private boolean boxManaer;      // 盒子管理权限
    private boolean memberManaer;   // 成员管理权限
    private boolean statisticsManager; // 统计权限

    public boolean isBoxManaer() {
        return boxManaer;
    }

    public boolean isMemberManaer() {
        return memberManaer;
    }

    public boolean isStatisticsManager() {
        return statisticsManager;
    }

    public boolean isStoreManager() {
        return storeManager;
    }

    public void setBoxManaer(boolean boxManaer) {
        this.boxManaer = boxManaer;
    }

    public void setMemberManaer(boolean memberManaer) {
        this.memberManaer = memberManaer;
    }

    public void setStatisticsManager(boolean statisticsManager) {
        this.statisticsManager = statisticsManager;
    }

    public void setStoreManager(boolean storeManager) {
        this.storeManager = storeManager;
    }
}
