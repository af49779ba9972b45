/*
 * Carries an integer code beside the message, and getCode returns it unchanged.
 */
package com.weldatra.http.error;

/**
 * 请求错误: 服务器返回的错误码(如 -600 token 过期)、HTTP 状态码或本地错误码(909/919/920)及其描述
 */
public class ReqError extends Exception {

    private final int code;

    public ReqError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
