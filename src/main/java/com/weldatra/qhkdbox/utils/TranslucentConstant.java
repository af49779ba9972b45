/*
 * Holds one shared float constant, 0.4, used as a window alpha.
 */
package com.weldatra.qhkdbox.utils;

public class TranslucentConstant {

    public static final float WINDOW_ALPHA=0.4f;

}
