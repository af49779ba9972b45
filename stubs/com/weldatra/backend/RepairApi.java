// Stands in for the app's backend server: repair reports of boxes.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Company;
import com.weldatra.backend.BackendState.Organisation;
import com.weldatra.backend.BackendState.Repair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * Codes chosen for app.box.ReportRepairRecordModel (the app names none):
 * <pre>
 * | Code     | Tok | Keys                                  | Result                   | What it does here                  |
 * | 10011001 | Y   | loc                                   | PagesBean&lt;DRepairRecord&gt; | the account's reports, newest first |
 * | 10011002 | Y   | boxNo, problemDesc, address (opt.), loc | String                 | records a report (state 0 待维修)   |
 * </pre>
 * DRepairRecord: boxNo, reportName, reportMobile, reportCompanyName, reportNetName, state,
 * createTime, address, problemDesc. A blank address is the request's place.
 */
final class RepairApi {

    private RepairApi() {
    }

    static void register(BackendServer server) {
        server.api("10011001", true, RepairApi::list);
        server.api("10011002", true, RepairApi::report);
    }

    private static Object list(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = call.state.repairs.size() - 1; i >= 0; i--) {
            Repair r = call.state.repairs.get(i);
            if (r.memberId == call.account.id) {
                out.add(view(call.state, r));
            }
        }
        return BackendState.page(out);
    }

    private static Object report(Call call) {
        String boxNo = call.require("boxNo", "请录入箱号");
        String problem = call.require("problemDesc", "请描述问题");
        Box box = call.state.boxByNo(boxNo);
        if (box == null) {
            throw fail("箱号" + boxNo + "不存在");
        }
        Repair r = new Repair();
        r.id = call.state.nextId();
        r.boxNo = box.boxNo;
        r.problemDesc = problem;
        String address = call.get("address");
        r.address = address == null || address.isEmpty() ? call.get("place") : address;
        r.memberId = call.account.id;
        r.netId = call.account.netId;
        r.state = 0;
        r.createTime = call.state.now();
        call.state.repairs.add(r);
        call.desc = "报修成功";
        return "报修成功";
    }

    private static Map<String, Object> view(BackendState state, Repair r) {
        Account a = state.account(r.memberId);
        Organisation net = state.org(r.netId);
        Company c = net == null ? null : state.company(net.companyId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxNo", r.boxNo);
        m.put("reportName", a == null ? null : a.name);
        m.put("reportMobile", a == null ? null : a.mobile);
        m.put("reportCompanyName", c == null ? null : c.name);
        m.put("reportNetName", net == null ? null : net.name);
        m.put("state", r.state);
        m.put("createTime", r.createTime);
        m.put("address", r.address);
        m.put("problemDesc", r.problemDesc);
        return m;
    }
}
