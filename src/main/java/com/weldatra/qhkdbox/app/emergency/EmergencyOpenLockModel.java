/*
 * Model for the lock-opening screen; it hands each confirmed record to PathUtils for local storage
 * until the result screen uploads it.
 */
package com.weldatra.qhkdbox.app.emergency;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.EmergencyOpenLockInfo;
import com.weldatra.qhkdbox.utils.PathUtils;

public class EmergencyOpenLockModel implements IModelDelegate {
    public void saveOpenLockInfo(EmergencyOpenLockInfo info) {
        PathUtils.saveEmergencyOpenInfos(info);
    }
}
