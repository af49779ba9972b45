// Stands in for the app's backend server: organisation management.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Organisation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * Codes and keys chosen for app.orgnization.OrganizationModel (the app left them blank). All need
 * permission 1 (组织管理); an organisation handled is one below the caller's own.
 * <pre>
 * | Code     | Tok | Keys                                                        | Result                    | What it does here |
 * | 10004110 | Y   | companyId (the app sends AccountInfo.netId), currentPage, pageSize, loc | PagesBean&lt;DOrgnization&gt; | the organisations below that one, by id |
 * | 10004111 | Y   | id, operationType (STATUS/PACKAGE), type (ENABLE/DISABLE/SUPPORT/UNSUPPORTED), loc | String | sets state or property |
 * | 10004112 | Y   | name, mngName, mngMobile, mngIdCard, state, address, organLat, organLng, companyId, loc | String | a new organisation below the caller's (reqSaveOrganization sends name, companyId) |
 * | 10004113 | Y   | id and the keys of 10004112                                 | String                    | changes an organisation |
 * </pre>
 * DOrgnization: id, name, state, property, address, organLat, organLng, insertTime, mngName,
 * mngMobile, mngIdCard, chargePerson, chargePersonPhone, chargePersonCardId (= the mng* fields).
 */
final class OrgApi {

    private OrgApi() {
    }

    static void register(BackendServer server) {
        server.api("10004110", true, OrgApi::list);
        server.api("10004111", true, OrgApi::lock);
        server.api("10004112", true, call -> save(call, null));
        server.api("10004113", true, call -> save(call, below(call, call.getInt("id", -1))));
    }

    /** The app's DOrgnization of an organisation. */
    static Map<String, Object> view(Organisation o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("name", o.name);
        m.put("state", o.state);
        m.put("property", o.property);
        m.put("address", o.address);
        m.put("organLat", o.organLat);
        m.put("organLng", o.organLng);
        m.put("insertTime", o.insertTime);
        m.put("mngName", o.mngName);
        m.put("mngMobile", o.mngMobile);
        m.put("mngIdCard", o.mngIdCard);
        m.put("chargePerson", o.mngName);
        m.put("chargePersonPhone", o.mngMobile);
        m.put("chargePersonCardId", o.mngIdCard);
        return m;
    }

    /** The organisations below org (not org itself), by id. */
    static List<Organisation> descendants(BackendState state, Organisation org) {
        List<Organisation> out = new ArrayList<>();
        for (Organisation o : state.seed.organisations) {
            for (Organisation p = o.parentId == 0 ? null : state.org(o.parentId); p != null;
                 p = p.parentId == 0 ? null : state.org(p.parentId)) {
                if (p.id == org.id) {
                    out.add(o);
                    break;
                }
            }
        }
        out.sort((a, b) -> Integer.compare(a.id, b.id));
        return out;
    }

    private static Object list(Call call) {
        StaffApi.need(call, "1");
        Organisation top = call.state.org(call.getInt("companyId", -1));
        if (top == null || !call.state.inScope(call.account, top.id)) {
            throw fail("组织不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Organisation o : descendants(call.state, top)) {
            out.add(view(o));
        }
        return BackendState.page(out, Math.max(1, call.getInt("currentPage", 1)), Math.max(1, call.getInt("pageSize", 20)));
    }

    private static Object lock(Call call) {
        Organisation o = below(call, call.getInt("id", -1));
        String op = call.get("operationType");
        String type = call.require("type", "请选择操作");
        if ("STATUS".equals(op) && ("ENABLE".equals(type) || "DISABLE".equals(type))) {
            o.state = type;
        } else if ("PACKAGE".equals(op) && ("SUPPORT".equals(type) || "UNSUPPORTED".equals(type))) {
            o.property = type;
        } else {
            throw fail("操作类型有误");
        }
        return "操作成功";
    }

    /** Creates (o null) or changes o from the request's keys. */
    private static Object save(Call call, Organisation o) {
        if (o == null) {
            StaffApi.need(call, "1");
        }
        String name = call.require("name", "请输入组织名称");
        String companyId = call.get("companyId");
        if (companyId != null && !companyId.equals(String.valueOf(call.account.companyId))) {
            throw fail("只能管理本公司的组织");
        }
        String mngMobile = call.get("mngMobile");
        if (mngMobile != null && !mngMobile.isEmpty() && !mngMobile.matches("1\\d{10}")) {
            throw fail("联系电话格式不正确");
        }
        boolean created = o == null;
        if (created) {
            o = new Organisation();
            int id = 0;
            for (Organisation x : call.state.seed.organisations) {
                id = Math.max(id, x.id);
            }
            o.id = id + 1;
            o.companyId = call.account.companyId;
            o.parentId = call.account.netId;
            o.state = "ENABLE";
            o.property = "UNSUPPORTED";
            o.insertTime = call.state.now();
            call.state.seed.organisations.add(o);
        }
        o.name = name;
        if (call.get("mngName") != null) o.mngName = call.get("mngName");
        if (mngMobile != null) o.mngMobile = mngMobile;
        if (call.get("mngIdCard") != null) o.mngIdCard = call.get("mngIdCard");
        if (call.get("address") != null) o.address = call.get("address");
        if ("ENABLE".equals(call.get("state")) || "DISABLE".equals(call.get("state"))) o.state = call.get("state");
        double lat = number(call.get("organLat")), lng = number(call.get("organLng"));
        if (lat != 0 || lng != 0) {
            o.organLat = lat;
            o.organLng = lng;
        }
        return created ? "新增成功" : "修改成功";
    }

    private static Organisation below(Call call, int id) {
        StaffApi.need(call, "1");
        Organisation o = call.state.org(id);
        if (o == null || o.id == call.account.netId || !call.state.inScope(call.account, o.id)) {
            throw fail("组织不存在");
        }
        return o;
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw fail("坐标有误");
        }
    }
}
