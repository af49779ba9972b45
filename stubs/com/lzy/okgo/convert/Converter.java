// Stand-in for OkGo's Converter: turns an OkHttp response into the callback's result type.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    /** Runs on the HTTP thread; whatever it throws is delivered to onError. */
    T convertResponse(Response response) throws Throwable;
}
