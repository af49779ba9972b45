/*
 * Plain holder with public fields; data maps parameter names to string values.
 */
package com.weldatra.http.request;

import java.util.Map;

/**
 * 请求报文: 接口编号、token、版本号和参数
 */
public class ReqData {

    public String api;
    public String token;
    public String version;
    public Map<String, String> data;
}
