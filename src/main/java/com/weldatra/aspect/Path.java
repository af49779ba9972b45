/*
 * Constant pieces for building AspectJ execution pointcuts that match methods carrying a given
 * annotation.
 */
package com.weldatra.aspect;

public class Path {
    public static final String AOP_PKG = "com.weldatra.aspect";
    public static final String AOP_POINTCUT_PREFIX = "execution(@";
    public static final String AOP_POINTCUT_SUFFIX = " * *(..))";
}
