/*
 * Gives AbsResultListener empty onStart and onComplete, so subclasses implement only the remaining
 * callbacks.
 */
package com.weldatra.qhkdbox.utils;

public abstract class OnResultListener<T> implements AbsResultListener<T> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {

    }
}
