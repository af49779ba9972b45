/*
 * Method-level annotation kept at runtime that carries a single boolean, refreshData, for whatever
 * reads it by reflection.
 */
package com.weldatra.qhkdbox.aspect.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckAccountInfo {
    /**
     * Has no default, so every use of the annotation must set refreshData explicitly or the code
     * will not compile.
     */
    boolean refreshData();
}
