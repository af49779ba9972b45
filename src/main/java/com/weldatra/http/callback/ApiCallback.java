/*
 * Callback base class with no-op defaults, so subclasses override only the events they need. The
 * static helpers let HttpManager fire events without checking for a null callback. postJson
 * reports success only through the two-argument onSuccess, passing the data field and the server's
 * desc. onStart usually comes before the result and onFinish after it, but an encryption failure
 * reports onError alone.
 */
package com.weldatra.http.callback;

import com.weldatra.http.error.ReqError;

public class ApiCallback<D> {
    /**
     * 连接服务器，获得响应。在{@link #onSuccess(Object)}之前调用
     */
    public void onStart() {

    }


    public void onSuccess(D data) {

    }

    /**
     * Called if connecting to the server succeeded and the data has no problem
     */
    public void onSuccess(D data, String message) {

    }

    /**
     * Called when an error occurs
     */
    public void onError(ReqError error) {

    }


    /**
     * 连接服务器，获得响应。在{@link #onSuccess(Object)} 之后调用，
     */
    public void onFinish() {

    }

    public static <D> void callbackOnStart(final ApiCallback<D> callback) {
        if (callback != null) {
            callback.onStart();
        }
    }


    public static <D> void callbackOnSuccess(final ApiCallback<D> callback, final D data, final String message) {
        if (callback != null) {
            callback.onSuccess(data, message);
        }
    }

    public static <D> void callbackOnFinish(final ApiCallback<D> callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    public static <D> void callbackOnError(final ApiCallback<D> callback, final ReqError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

}
