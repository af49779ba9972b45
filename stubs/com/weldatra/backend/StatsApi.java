// Stands in for the app's backend server: product and open-box statistics, computed from the boxes, legs and orders.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Leg;
import com.weldatra.backend.BackendState.Order;
import com.weldatra.backend.BackendState.Organisation;
import com.weldatra.backend.BackendState.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both answer a DOrgnization: owner = the caller's organisation, items = the organisations below
 * it; each of them carries its counts and child (DProduct rows).
 * <pre>
 * | Code     | Tok | Keys | Perm | Counts |
 * | 10081019 | Y   | loc  | 6    | netTotalNum/netAvailableNum: boxes at the organisation / of them in stock; allTotalNum/allAvailableNum: the same with all below it; child: one row per product |
 * | 10081018 | Y   | loc  | 7    | totalAmount: boxes opened at the organisation, allAmount: with all below it; child: one row per product and openlockType |
 * </pre>
 * An opening is a box received (openlockType WHITE_LIST when shipped to one mobile only, Package
 * when it carried packed codes, else ORG; at the receiver's organisation) or a box of a pay order
 * that is neither WAIT_PAY nor CANCEL (OPEN_CODE; at the order's organisation).
 */
final class StatsApi {

    private StatsApi() {
    }

    static void register(BackendServer server) {
        server.api("10081019", true, call -> tree(call, "6", false));
        server.api("10081018", true, call -> tree(call, "7", true));
    }

    /** One box opened: where, which box, how. */
    private static final class Opening {
        final int netId;
        final Box box;
        final String type;

        Opening(int netId, Box box, String type) {
            this.netId = netId;
            this.box = box;
            this.type = type;
        }
    }

    private static Object tree(Call call, String digit, boolean openings) {
        StaffApi.need(call, digit);
        Organisation own = call.state.org(call.account.netId);
        if (own == null) {
            throw BackendServer.fail("组织不存在");
        }
        List<Opening> opened = openings ? openings(call.state) : null;
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Organisation o : OrgApi.descendants(call.state, own)) {
            items.add(node(call.state, o, opened));
        }
        m.put("items", items);
        m.put("owner", node(call.state, own, opened));
        return m;
    }

    private static Map<String, Object> node(BackendState state, Organisation org, List<Opening> opened) {
        List<Integer> subtree = new ArrayList<>();
        subtree.add(org.id);
        for (Organisation o : OrgApi.descendants(state, org)) {
            subtree.add(o.id);
        }
        Map<String, Object> m = OrgApi.view(org);
        Map<String, Map<String, Object>> child = new LinkedHashMap<>();
        int[] sum = new int[4];
        if (opened == null) {
            for (Box b : state.seed.boxes) {
                if (!subtree.contains(b.netId)) continue;
                boolean here = b.netId == org.id, free = BackendState.IN_STOCK.equals(b.state);
                int[] c = {1, free ? 1 : 0, here ? 1 : 0, here && free ? 1 : 0};
                add(sum, c);
                Product p = state.product(b.productId);
                if (p != null) {
                    count(child, p.name, null, new String[]{"allTotalNum", "allAvailableNum", "netTotalNum", "netAvailableNum"}, c);
                }
            }
            m.put("allTotalNum", sum[0]);
            m.put("allAvailableNum", sum[1]);
            m.put("netTotalNum", sum[2]);
            m.put("netAvailableNum", sum[3]);
        } else {
            for (Opening o : opened) {
                if (!subtree.contains(o.netId)) continue;
                int[] c = {1, o.netId == org.id ? 1 : 0};
                add(sum, c);
                Product p = state.product(o.box.productId);
                count(child, p == null ? null : p.name, o.type, new String[]{"allAmount", "totalAmount"}, c);
            }
            m.put("allAmount", sum[0]);
            m.put("totalAmount", sum[1]);
        }
        m.put("child", new ArrayList<>(child.values()));
        return m;
    }

    private static void add(int[] sum, int[] c) {
        for (int i = 0; i < c.length; i++) {
            sum[i] += c[i];
        }
    }

    /** Adds c to the row of (productName, type), made with zero counts on first use. */
    private static void count(Map<String, Map<String, Object>> rows, String productName, String type, String[] keys, int[] c) {
        Map<String, Object> row = rows.get(productName + "/" + type);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("productName", productName);
            if (type != null) row.put("openlockType", type);
            for (String k : keys) row.put(k, 0);
            rows.put(productName + "/" + type, row);
        }
        for (int i = 0; i < keys.length; i++) {
            row.put(keys[i], (Integer) row.get(keys[i]) + c[i]);
        }
    }

    private static List<Opening> openings(BackendState state) {
        List<Opening> out = new ArrayList<>();
        for (Leg l : state.legs) {
            Account receiver = state.account(l.receiveMemberId);
            Box box = state.boxByNo(l.boxNo);
            if (l.receiveBatchNo != null && receiver != null && box != null) {
                out.add(new Opening(receiver.netId, box,
                        l.whiteList ? "WHITE_LIST" : l.productIds != null && !l.productIds.isEmpty() ? "Package" : "ORG"));
            }
        }
        for (Order o : state.orders) {
            if (!BackendState.WAIT_PAY.equals(o.state) && !BackendState.CANCEL.equals(o.state)) {
                for (String boxNo : o.boxNos) {
                    Box box = state.boxByNo(boxNo);
                    if (box != null) out.add(new Opening(o.netId, box, "OPEN_CODE"));
                }
            }
        }
        return out;
    }
}
