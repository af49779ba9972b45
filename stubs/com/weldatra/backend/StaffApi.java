// Stands in for the app's backend server: staff management.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Organisation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * All need permission 2 (人员管理); a member is one of the other accounts of the caller's
 * organisation or one below it; memberId is the account id.
 * <pre>
 * | Code     | Tok | Keys                      | Result                      | What it does here                           |
 * | 10004103 | Y   | keywords, loc             | PagesBean&lt;AccountInfo&gt;    | members whose name or mobile holds keywords |
 * | 10004104 | Y   | memberId, type, loc       | String                      | ENABLE → state NORMAL, DISABLE → DISABLE    |
 * | 10004105 | Y   | memberId, permissions, loc| DRMPermissions              | sets the digits (1,2,3,4,6,7,8); only digits the caller holds may be added |
 * | 10004107 | Y   | memberId, loc             | String                      | removes the account and its sessions        |
 * | 10002024 | Y   | companyId, keywords, loc  | PagesBean&lt;DOrgnization&gt;   | enabled organisations of the caller's company whose name holds keywords |
 * | 10004108 | Y   | memberId, netId, loc      | String                      | moves the member to that organisation       |
 * </pre>
 */
final class StaffApi {

    private static final List<String> DIGITS = Arrays.asList("1", "2", "3", "4", "6", "7", "8");

    private StaffApi() {
    }

    static void register(BackendServer server) {
        server.api("10004103", true, StaffApi::members);
        server.api("10004104", true, StaffApi::grant);
        server.api("10004105", true, StaffApi::permissions);
        server.api("10004107", true, StaffApi::unregister);
        server.api("10002024", true, StaffApi::searchOrgs);
        server.api("10004108", true, StaffApi::changeOrg);
    }

    /** Refuses a caller without the permission digit. */
    static void need(Call call, String digit) {
        if (!BackendState.split(call.account.permissions).contains(digit)) {
            throw fail("抱歉，你没有该权限");
        }
    }

    private static Object members(Call call) {
        need(call, "2");
        String keywords = call.get("keywords") == null ? "" : call.get("keywords");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : call.state.seed.accounts) {
            if (a.id != call.account.id && call.state.inScope(call.account, a.netId)
                    && ((a.name != null && a.name.contains(keywords)) || a.mobile.contains(keywords))) {
                out.add(call.state.accountInfo(a, null));
            }
        }
        return BackendState.page(out);
    }

    private static Object grant(Call call) {
        Account member = member(call);
        String type = call.require("type", "请选择操作");
        if ("ENABLE".equals(type)) {
            member.state = "NORMAL";
        } else if ("DISABLE".equals(type)) {
            member.state = "DISABLE";
        } else {
            throw fail("操作类型有误");
        }
        return "操作成功";
    }

    private static Object permissions(Call call) {
        Account member = member(call);
        List<String> wanted = BackendState.split(call.get("permissions"));
        List<String> had = BackendState.split(member.permissions);
        List<String> mine = BackendState.split(call.account.permissions);
        for (String d : wanted) {
            if (!DIGITS.contains(d)) {
                throw fail("权限" + d + "不存在");
            }
            if (!had.contains(d) && !mine.contains(d)) {
                throw fail("不能授予自己没有的权限");
            }
        }
        member.permissions = String.join(",", wanted);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dealFlag", "SUCCESS");
        m.put("dealMsg", "权限修改成功");
        m.put("permissions", member.permissions);
        return m;
    }

    private static Object unregister(Call call) {
        Account member = member(call);
        call.state.seed.accounts.remove(member);
        call.state.sessions.values().removeIf(s -> s.accountId == member.id);
        return "注销成功";
    }

    private static Object searchOrgs(Call call) {
        need(call, "2");
        if (!String.valueOf(call.account.companyId).equals(call.get("companyId"))) {
            throw fail("只能查询本公司的组织");
        }
        String keywords = call.get("keywords") == null ? "" : call.get("keywords");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Organisation o : call.state.seed.organisations) {
            if (o.companyId == call.account.companyId && "ENABLE".equals(o.state) && o.name.contains(keywords)) {
                out.add(OrgApi.view(o));
            }
        }
        return BackendState.page(out);
    }

    private static Object changeOrg(Call call) {
        Account member = member(call);
        Organisation net = call.state.org(call.getInt("netId", -1));
        if (net == null || net.companyId != call.account.companyId || !"ENABLE".equals(net.state)) {
            throw fail("组织不存在或已停用");
        }
        member.netId = net.id;
        return "操作成功";
    }

    private static Account member(Call call) {
        need(call, "2");
        Account member = call.state.account(call.getInt("memberId", -1));
        if (member == null || member.id == call.account.id || !call.state.inScope(call.account, member.netId)) {
            throw fail("人员不存在");
        }
        return member;
    }
}
