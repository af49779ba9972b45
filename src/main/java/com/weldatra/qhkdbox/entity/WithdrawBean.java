/*
 * Extends the paged result PagesBean<T> with one public withdrawUrl string.
 */
package com.weldatra.qhkdbox.entity;

import com.weldatra.http.response.PagesBean;

/**
 * 提现账户列表：在分页结果之外带上提现协议地址
 */
public class WithdrawBean<T> extends PagesBean<T> {

    public String withdrawUrl;//提现协议

    public String getWithdrawUrl() {
        return withdrawUrl;
    }
}
