/*
 * Plain holder whose public desc is set by the constructor.
 */
package com.weldatra.http.none;

/**
 * 无数据返回的成功结果，只带服务器的描述 desc
 */
public class SuccessNoneBean {

    public String desc;

    public SuccessNoneBean(String desc) {
        this.desc = desc;
    }
}
