/*
 * Runtime class annotation holding one layout resource id, which RVViewDelegate reads reflectively
 * as the adapter's item layout.
 */
package com.weldatra.mvp.rv;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RVItemLayout {

    @LayoutRes
    int itemLayout();
}
