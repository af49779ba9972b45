/*
 * Null-check helper; notNull returns true for any non-null reference.
 */
package com.weldatra.qhkdbox.utils;

public class NullUtils {
    public  static boolean notNull(Object obj){
        return obj!=null;
    }
    public static void setObjNull(Object obj){
        if (notNull(obj)){

        }
    }
}
