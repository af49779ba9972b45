/*
 * Copies two values out of the raw result map once, in the constructor, and has no setters.
 */
package com.weldatra.qhkdbox.entity;

import java.util.Map;

/**
 * 支付宝支付结果：由 PayTask.payV2 返回的 Map 解析而来。
 * resultStatus 为 "9000" 表示支付成功，result 是需要交给服务器验证的信息。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and so does a missing key.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
