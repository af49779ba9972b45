/*
 * Receives upload events. percentage here is a 0 to 1 fraction with two decimals, such as 0.25,
 * and onSuccess gets the raw server body.
 */
package com.weldatra.http.callback;

public  interface UploadListener {
    /**
     * 开始上传
     */
    void onStart();

    /**
     * @param totalSize 总大小
     * @param currentSize   当前已经上传大小
     * @param speed  上传速度
     * @param percentage 完成的比例
     */
    void onProgress(long totalSize, long currentSize, long speed, String percentage);

    /**
     * 上传成功，返回服务器响应内容
     */
    void onSuccess(String fileNames);

    /**
     * 上传完成
     */
    void onFinish();

    /**
     * 上传过程中发生错误
     */
    void onError(String errorMsg);

}
