// Stands in for the app's backend server: ship and receive records, computed from the legs shipped and received.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Leg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * <pre>
 * | Code     | Tok | Keys                          | Result               | What it does here                                  |
 * | 10002021 | Y   | startTime, endTime, loc       | PagesBean&lt;DRecord&gt; | the account's send batches, newest first            |
 * | 10002022 | Y   | startTime, endTime, loc       | PagesBean&lt;DRecord&gt; | the account's receive batches, newest first         |
 * | 10002023 | Y   | page, pageSize, batchNo, loc  | PagesBean&lt;DRecord&gt; | the boxes of one of its send batches               |
 * | 10002025 | Y   | page, pageSize, batchNo, loc  | PagesBean&lt;DRecord&gt; | the boxes of one of its receive batches            |
 * </pre>
 * startTime/endTime are "yyyy-MM-dd HH:mm:ss" or blank (no bound). A batch row: batchNo, count
 * (boxes), sendTime/sendMobile or receiveTime/receiveMobile. A box row: boxNo, batchNo, count 1,
 * both ends' times and mobiles, productIds (the codes packed in it).
 */
final class RecordApi {

    private RecordApi() {
    }

    static void register(BackendServer server) {
        server.api("10002021", true, call -> batches(call, true));
        server.api("10002022", true, call -> batches(call, false));
        server.api("10002023", true, call -> boxes(call, true));
        server.api("10002025", true, call -> boxes(call, false));
    }

    private static Object batches(Call call, boolean send) {
        long from = time(call.get("startTime"), Long.MIN_VALUE);
        long to = time(call.get("endTime"), Long.MAX_VALUE);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (int i = call.state.legs.size() - 1; i >= 0; i--) {
            Leg l = call.state.legs.get(i);
            String batchNo = send ? l.sendBatchNo : l.receiveBatchNo;
            long t = send ? l.sendTime : l.receiveTime;
            if (batchNo == null || (send ? l.sendMemberId : l.receiveMemberId) != call.account.id || t < from || t > to) {
                continue;
            }
            Map<String, Object> row = rows.get(batchNo);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("batchNo", batchNo);
                row.put("count", 0);
                row.put(send ? "sendTime" : "receiveTime", t);
                row.put(send ? "sendMobile" : "receiveMobile", send ? l.sendMobile : l.receiveMobile);
                row.put("productIds", new ArrayList<>());
                rows.put(batchNo, row);
            }
            row.put("count", (Integer) row.get("count") + 1);
        }
        return BackendState.page(new ArrayList<>(rows.values()));
    }

    private static Object boxes(Call call, boolean send) {
        String batchNo = call.require("batchNo", "批次号不能为空");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Leg l : call.state.legs) {
            if (batchNo.equals(send ? l.sendBatchNo : l.receiveBatchNo)
                    && (send ? l.sendMemberId : l.receiveMemberId) == call.account.id) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("boxNo", l.boxNo);
                row.put("batchNo", batchNo);
                row.put("count", 1);
                row.put("sendTime", l.sendTime);
                row.put("receiveTime", l.receiveTime);
                row.put("sendMobile", l.sendMobile);
                row.put("receiveMobile", l.receiveMobile);
                row.put("productIds", new ArrayList<>(l.productIds));
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            throw fail("批次" + batchNo + "不存在");
        }
        return BackendState.page(rows, Math.max(1, call.getInt("page", 1)), Math.max(1, call.getInt("pageSize", 20)));
    }

    private static long time(String text, long none) {
        if (text == null || text.isEmpty()) {
            return none;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw fail("时间格式有误：" + text);
        }
    }
}
