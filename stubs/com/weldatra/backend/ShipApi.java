// Stands in for the app's backend server: shipping and receiving boxes, packages.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Leg;
import com.weldatra.backend.BackendState.PackRow;

import java.util.ArrayList;
import java.util.List;

import static com.weldatra.backend.BackendServer.fail;

final class ShipApi {

    private ShipApi() {
    }

    static void register(BackendServer server) {
        server.api("10003002", true, ShipApi::ship);
        server.api("10004001", true, ShipApi::receive);
        server.api("10004011", true, ShipApi::packageShip);
        server.api("10004012", true, ShipApi::packageUpdate);
        server.api("10004013", true, ShipApi::packageList);
        server.api("10004015", true, ShipApi::packageReceive);
    }

    /**
     * 10003002 boxNos, receiverMobile, isWhiteList, idType → PagesBean&lt;String&gt; of the ids
     * shipped. A box ships when it is in stock at the account's organisation (or one below it);
     * isWhiteList "true" lets only receiverMobile receive it.
     */
    private static Object ship(Call call) {
        List<String> ids = BackendState.split(call.require("boxNos", "请先扫码"));
        String receiverMobile = call.get("receiverMobile") == null ? "" : call.get("receiverMobile");
        boolean whiteList = "true".equals(call.get("isWhiteList"));
        if (whiteList && receiverMobile.isEmpty()) {
            throw fail("请录入收件人手机号");
        }
        if (!receiverMobile.isEmpty() && !receiverMobile.matches("1\\d{10}")) {
            throw fail("收件人手机号格式不正确");
        }
        String batchNo = call.state.newNo("S");
        List<String> shipped = new ArrayList<>();
        for (String id : ids) {
            Box box = call.state.box(id, call.get("idType"));
            if (box != null && shippable(call, box)) {
                send(call, box, batchNo, receiverMobile, whiteList, new ArrayList<>());
                shipped.add(id);
            }
        }
        call.desc = shipped.isEmpty() ? "没有可发货的箱子" : "发货成功";
        return BackendState.page(shipped);
    }

    /**
     * 10004001 boxNos, idType → PagesBean&lt;String&gt; of the ids received: boxes in transit
     * that the account may receive go to its organisation. The form with lockNo, deviceId is the
     * courier's dispatch, CourierApi's.
     */
    private static Object receive(Call call) {
        if (call.get("lockNo") != null) {
            return CourierApi.dispatchOpenLock(call); // the courier's dispatch form: lockNo, deviceId
        }
        List<String> ids = BackendState.split(call.require("boxNos", "请先扫码"));
        String batchNo = call.state.newNo("R");
        List<String> received = new ArrayList<>();
        for (String id : ids) {
            Box box = call.state.box(id, call.get("idType"));
            if (box != null && BackendState.SENDING.equals(box.state) && mayReceive(call.account, box)) {
                take(call, box, batchNo);
                received.add(id);
            }
        }
        call.desc = received.isEmpty() ? "没有可收货的箱子" : "收货成功";
        return BackendState.page(received);
    }

    /** 10004011 boxNo, productIds → String (the send batch number): packs the codes and ships the box. */
    private static Object packageShip(Call call) {
        Box box = box(call);
        List<String> codes = BackendState.split(call.get("productIds"));
        if (codes.isEmpty()) {
            throw fail("请先扫描商品");
        }
        if (BackendState.SENDING.equals(box.state)) {
            throw fail("箱子" + box.boxNo + "正在运输中");
        }
        if (!shippable(call, box)) {
            throw fail("箱子" + box.boxNo + "不属于您的组织");
        }
        checkPackedElsewhere(call, box, codes);
        String batchNo = call.state.newNo("S");
        Leg leg = send(call, box, batchNo, "", false, codes);
        for (String code : codes) {
            addRow(call, box, leg, code);
        }
        call.desc = "集包发货成功";
        return batchNo;
    }

    /** 10004012 boxNo, productIds → PagesBean&lt;ReProductBean&gt;: the packed codes of a box in transit become these. */
    private static Object packageUpdate(Call call) {
        Box box = box(call);
        if (!BackendState.SENDING.equals(box.state)) {
            throw fail("箱子" + box.boxNo + "不在运输中，不能修改商品");
        }
        List<String> codes = BackendState.split(call.get("productIds"));
        checkPackedElsewhere(call, box, codes);
        List<String> kept = new ArrayList<>();
        for (PackRow row : call.state.packRows(box.boxNo, 0)) {
            if (codes.contains(row.productCode)) {
                kept.add(row.productCode);
            } else {
                call.state.packRows.remove(row);
            }
        }
        for (String code : codes) {
            if (!kept.contains(code)) {
                addRow(call, box, box.leg, code);
            }
        }
        box.leg.productIds = codes;
        box.updateTime = call.state.now();
        call.desc = "更新成功";
        return BackendState.page(call.state.packRows(box.boxNo, 0));
    }

    /** 10004013 boxNo, state → PagesBean&lt;ReProductBean&gt; of the box's codes in that state. */
    private static Object packageList(Call call) {
        Box box = box(call);
        return BackendState.page(call.state.packRows(box.boxNo, call.getInt("state", 0)));
    }

    /** 10004015 boxNo → PagesBean&lt;ReProductBean&gt; of the codes received with the box. */
    private static Object packageReceive(Call call) {
        Box box = box(call);
        if (!BackendState.SENDING.equals(box.state)) {
            throw fail("箱子" + box.boxNo + "不在运输中");
        }
        if (!mayReceive(call.account, box)) {
            throw fail("您不是箱子" + box.boxNo + "的收件人");
        }
        List<PackRow> rows = call.state.packRows(box.boxNo, 0);
        take(call, box, call.state.newNo("R"));
        call.desc = "收货成功";
        return BackendState.page(rows);
    }

    // ---- shared ----

    private static Box box(Call call) {
        String boxNo = call.require("boxNo", "请先扫描箱号");
        Box box = call.state.boxByNo(boxNo);
        if (box == null) {
            throw fail("箱号" + boxNo + "不存在");
        }
        return box;
    }

    private static boolean shippable(Call call, Box box) {
        return BackendState.IN_STOCK.equals(box.state) && call.state.inScope(call.account, box.netId)
                && call.state.orderHolding(box, call.account) == null;
    }

    private static boolean mayReceive(Account account, Box box) {
        return !box.leg.whiteList || account.mobile.equals(box.leg.receiverMobile);
    }

    /** A code may be packed in one box in transit only. */
    private static void checkPackedElsewhere(Call call, Box box, List<String> codes) {
        for (PackRow row : call.state.packRows) {
            if (row.state == 0 && !row.boxNo.equals(box.boxNo) && codes.contains(row.productCode)) {
                throw fail("商品" + row.productCode + "已在箱子" + row.boxNo + "中");
            }
        }
    }

    private static Leg send(Call call, Box box, String batchNo, String receiverMobile, boolean whiteList,
                            List<String> codes) {
        Leg leg = new Leg();
        leg.boxNo = box.boxNo;
        leg.sendBatchNo = batchNo;
        leg.sendMemberId = call.account.id;
        leg.sendMobile = call.account.mobile;
        leg.receiverMobile = receiverMobile;
        leg.whiteList = whiteList;
        leg.sendTime = call.state.now();
        leg.place = call.get("place");
        leg.productIds = codes;
        if (!receiverMobile.isEmpty()) {
            leg.openCode = String.format("%06d", call.state.random.nextInt(1000000));
            System.out.println("[backend] SMS open code of box " + box.boxNo + " for " + receiverMobile + ": " + leg.openCode);
        }
        call.state.legs.add(leg);
        box.leg = leg;
        box.state = BackendState.SENDING;
        box.inWarehouse = false;
        box.updateTime = leg.sendTime;
        return leg;
    }

    /** The box arrives at the account's organisation; codes packed in it are received too. */
    private static void take(Call call, Box box, String batchNo) {
        long now = call.state.now();
        Leg leg = box.leg;
        leg.receiveBatchNo = batchNo;
        leg.receiveMemberId = call.account.id;
        leg.receiveMobile = call.account.mobile;
        leg.receiveTime = now;
        for (PackRow row : call.state.packRows(box.boxNo, 0)) {
            row.state = 1;
            row.updateTime = now;
        }
        box.leg = null;
        box.state = BackendState.IN_STOCK;
        box.netId = call.account.netId;
        box.memberId = call.account.id;
        box.updateTime = now;
    }

    private static void addRow(Call call, Box box, Leg leg, String code) {
        PackRow row = new PackRow();
        row.id = call.state.nextId();
        row.boxNo = box.boxNo;
        row.batchNo = leg.sendBatchNo;
        row.productCode = code;
        row.state = 0;
        row.insertTime = call.state.now();
        row.updateTime = row.insertTime;
        call.state.packRows.add(row);
    }
}
