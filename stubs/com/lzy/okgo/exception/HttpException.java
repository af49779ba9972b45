// Stand-in for OkGo's HttpException: the server answered with a non-2xx HTTP status.
package com.lzy.okgo.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
