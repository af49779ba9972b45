/*
 * Builds storage paths and keeps a list of emergency lock-open records in one serialized file
 * under the app's private files directory. Saving reads the stored list back, appends one record
 * and writes the whole list again, while reading gives null when no file exists yet.
 */
package com.weldatra.qhkdbox.utils;

import android.os.Environment;

import com.weldatra.qhkdbox.app.MoonBoxApplication;
import com.weldatra.qhkdbox.entity.EmergencyOpenLockInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：配置文件路径
 */

public class PathUtils {

    /**
     * 获取到sdcard 下面默认的moonbox路径
     * 前提必须要有读写权限
     */
    public static String getMoonBoxDir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "moonbox/";
    }

    /** In the app's own files, where no other app can replace the records read back. */
    public static String getEmergencyPath() {
        return MoonBoxApplication.getInstance().getFilesDir().getPath() + File.separator + "emergency";
    }

    public static boolean deleteEmergencyOpenInfos() {
        String path = getEmergencyPath();
        return FileUtils.delete(path);
    }

    public static List<EmergencyOpenLockInfo> getEmergencyOpenInfos() {
        String path = getEmergencyPath();
        File file = new File(path);
        if (!file.exists()) {
            // Callers get null rather than an empty list when nothing has been saved.
            return null;
        }
        Object object = SerializableUtils.deserializationObjectFromDisk(path);
        return (List<EmergencyOpenLockInfo>)object;
    }

    public static boolean saveEmergencyOpenInfos(EmergencyOpenLockInfo info) {
        List<EmergencyOpenLockInfo> emergencyOpenInfos;
        File file = new File(getEmergencyPath());
        if (!file.exists()) {
            FileUtils.createFile(file);
            // With no file yet, the first saved record starts a fresh one-element list.
            emergencyOpenInfos = new ArrayList<>();
        } else {
            emergencyOpenInfos = getEmergencyOpenInfos();
            // A null or empty stored list is replaced so the add below always has a list to work
            // on.
            if (emergencyOpenInfos == null || emergencyOpenInfos.size() <= 0) {
                emergencyOpenInfos = new ArrayList<>();
            }
        }
        emergencyOpenInfos.add(info);
        // The whole list is written to the same path, so each save rewrites every earlier record
        // too.
        return SerializableUtils.serializableObjectToDisk(emergencyOpenInfos, getEmergencyPath());
    }


}
