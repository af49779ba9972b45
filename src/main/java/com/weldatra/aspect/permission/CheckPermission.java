package com.weldatra.aspect.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that may only run once the given runtime permissions are granted; the method
 * must belong to something ContextUtils can resolve to its activity.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CheckPermission {
    // The permissions (Manifest.permission.*) the method needs; only those not yet granted are
    // asked for.
    String[] permissions();

    // When a permission is refused: true closes the host activity after the message.
    boolean finish();

    // String resource shown when a permission is refused.
    int message();
}
