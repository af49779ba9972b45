package com.weldatra.qhkdbox.utils;

/**
 * 接口请求结果回调
 */
public interface AbsResultListener<T> {

    /**
     * 请求开始之前调用
     */
    void onStart();

    /**
     * 请求流程结束时调用
     */
    void onComplete();

    /**
     * 请求成功，result 为解析后的数据
     */
    void onResult(T result);

    /**
     * 请求失败，errMsg 为错误描述
     */
    void onFailed(String errMsg);
}
