/*
 * Annotation read by reflection once per presenter instance, to choose its model and view delegate
 * classes.
 */
package com.weldatra.mvp.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MVP路由：标注在Presenter(Activity/Fragment)上，指明与之配对的Model和View代理类。
 * Runtime retention is required because the presenter delegates read it by reflection and
 * instantiate both classes with their public no-arg constructors.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MVPRouter {

    /**
     * Typed as Class<?>, so a class that does not match the presenter's M or V type parameter is
     * not caught at compile time.
     */
    Class<?> modelDelegate();

    Class<?> viewDelegate();
}
