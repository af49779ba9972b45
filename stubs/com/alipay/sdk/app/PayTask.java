// Stand-in for Alipay's PayTask: no Alipay here, so every pay ends cancelled ("6001") unless a test's own call makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * Stand-in hook for tests only (nothing in the app calls it): from now on payV2 answers paid
     * ("9000") when paid is true, cancelled ("6001") when false.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Pays the signed order string (key=value pairs joined by '&amp;', values URL-encoded, the order
     * itself in biz_content). The answer holds resultStatus, result (the pay response JSON, for a
     * paid order) and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        if (!answerPaid) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户取消");
            return answer;
        }
        answer.put("resultStatus", "9000");
        answer.put("result", payResponse(orderInfo));
        answer.put("memo", "");
        return answer;
    }

    private static String payResponse(String orderInfo) {
        try {
            Map<String, String> params = new HashMap<>();
            for (String pair : String.valueOf(orderInfo).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            JSONObject biz = params.containsKey("biz_content") ? new JSONObject(params.get("biz_content")) : new JSONObject();
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("app_id", params.get("app_id"));
            response.put("out_trade_no", biz.opt("out_trade_no"));
            response.put("total_amount", biz.opt("total_amount"));
            response.put("trade_no", "STANDIN" + System.currentTimeMillis());
            JSONObject result = new JSONObject();
            result.put("alipay_trade_app_pay_response", response);
            result.put("sign_type", params.get("sign_type"));
            return result.toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
