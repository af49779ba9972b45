package com.weldatra.aspect.login;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use this Note with a consistent activity, do check activity's login status
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CheckLogin {
    // Fully qualified class name of the login screen; it is passed to Intent.setClassName and
    // started when no user is logged in.
    String activityName();
}
