/*
 * Method-level marker annotation kept at runtime so it can be found by reflection; it declares no
 * values.
 */
package com.weldatra.qhkdbox.aspect.certification;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckCertification {
}
