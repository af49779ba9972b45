/*
 * Stores one AccountInfo object in a fixed file in the app's internal files directory using Java
 * serialization, and can read or delete it again. All three methods share the path in
 * account_info_path. Reading returns null when the file is absent or cannot be read, and saving
 * returns false on any exception.
 */
package com.weldatra.qhkdbox.utils;

import com.weldatra.qhkdbox.app.MoonBoxApplication;
import com.weldatra.qhkdbox.entity.AccountInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializableObjectUtils {
    /**
     * The path is built once, when the class loads, from the application instance. The application
     * must therefore exist before this class is first used.
     */
    public static String	account_info_path	= MoonBoxApplication.getInstance().getFilesDir().getPath()
                                                          + File.separator + "accountInfo";

    public static AccountInfo getAccountInfoFromDisk() {
        AccountInfo object = null;
        ObjectInputStream input = null;
        try {
            File file = new File(account_info_path);
            if (!file.exists()) {
                return null;
            }
            // The cast throws ClassCastException if the file holds another type. The catch below
            // handles it and the method returns null.
            input = new ObjectInputStream(new FileInputStream(file));
            object = (AccountInfo)input.readObject();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return null;
    }

    public static boolean saveAccountInfo2Disk(AccountInfo object) {
        ObjectOutputStream output = null;
        try {
            File file = new File(account_info_path);
            File parent = file.getParentFile();
            if (parent.isDirectory() && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the FileOutputStream truncates the file, so each save fully replaces the
            // previous AccountInfo.
            output = new ObjectOutputStream(new FileOutputStream(file));
            output.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null)
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return false;
    }

    /**
     * Does nothing when the file is missing.
     */
    public static void deleteAccountInfoFromDisk() {
        File file = new File(account_info_path);
        if (file.exists()) {
            file.delete();
        }
    }
}
