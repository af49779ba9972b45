package com.weldatra.aspect.mask;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use this Note with a function, do your mask's assist work
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MaskLayer {
    // Id of the view inside layout that dismisses the mask.
    @IdRes int closeId();

    @LayoutRes int layout();

    // Preference key that records whether this mask has already been shown once.
    String key();

    // Delay before the mask appears.
    long delayDuration();
}
