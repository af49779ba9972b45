/*
 * Plain holder; unset fields keep Java's defaults, 0 and null.
 */
package com.weldatra.http.response;

/**
 * 响应报文头: code 为 200 表示成功，desc 为描述; data 由调用方从原始 json 中读取
 */
public class ApiResponse {

    public int code;
    public String desc;
}
