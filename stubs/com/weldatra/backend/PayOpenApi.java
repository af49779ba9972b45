// Stands in for the app's backend server: pay to open boxes and box state.
package com.weldatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Order;
import com.weldatra.backend.BackendState.Product;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

final class PayOpenApi {

    /** The WeChat app and merchant the stand-in's pay orders name. */
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_PARTNER_ID = "1900000000";

    private PayOpenApi() {
    }

    static void register(BackendServer server) {
        server.api("10081015", true, PayOpenApi::productInfo);
        server.api("10081020", true, PayOpenApi::createOrder);
        server.api("10007006", true, PayOpenApi::cancel);
        server.api("10081025", true, PayOpenApi::boxState);
    }

    /** 10081015 boxNo → DProduct: a box that can be paid for and opened, with its product and price. */
    private static Object productInfo(Call call) {
        return call.state.boxInfo(payable(call, call.require("boxNo", "请先扫描箱码")));
    }

    /**
     * 10081020 payType, totalPrice, netId, totalNum, items (DOrderProduct[] JSON) → DPayOrderResult:
     * a WAIT_PAY order of the boxes, priced from the products; it replaces the account's previous
     * unpaid order.
     */
    private static Object createOrder(Call call) {
        String payType = call.require("payType", "请选择支付方式");
        if (!String.valueOf(call.account.netId).equals(call.get("netId"))) {
            throw fail("组织信息有误，请重新登录");
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(call.require("items", "请先扫箱码")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("订单商品数据有误");
        }
        if (items.size() == 0) {
            throw fail("请先扫箱码");
        }
        Order order = new Order();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject product = e.getAsJsonObject().getAsJsonObject("product");
            String boxNo = product == null || product.get("boxNo") == null ? null : product.get("boxNo").getAsString();
            if (boxNo == null) {
                throw fail("订单商品缺少箱号");
            }
            Box box = payable(call, boxNo);
            if (order.boxNos.contains(box.boxNo)) {
                throw fail("箱子" + box.boxNo + "重复");
            }
            order.boxNos.add(box.boxNo);
            total = total.add(new BigDecimal(Float.toString(call.state.product(box.productId).price)));
        }
        if (call.getInt("totalNum", -1) != order.boxNos.size()) {
            throw fail("商品数量有误");
        }
        try {
            if (new BigDecimal(call.get("totalPrice")).subtract(total).abs().compareTo(new BigDecimal("0.01")) > 0) {
                throw fail("订单金额有误，应付" + total.setScale(2, RoundingMode.HALF_UP) + "元");
            }
        } catch (NumberFormatException | NullPointerException e) {
            throw fail("订单金额有误");
        }
        long now = call.state.now();
        for (Order o : call.state.orders) {
            if (o.memberId == call.account.id && BackendState.WAIT_PAY.equals(o.state)) {
                o.state = BackendState.CANCEL;
                o.reason = "重新下单";
                o.updateTime = now;
            }
        }
        order.id = call.state.nextId();
        order.recordId = call.state.nextId();
        order.orderNo = call.state.newNo("PO");
        order.memberId = call.account.id;
        order.netId = call.account.netId;
        order.totalNum = order.boxNos.size();
        order.payType = payType;
        order.tradeType = "BOOK";
        order.state = BackendState.WAIT_PAY;
        order.payAmt = total.setScale(2, RoundingMode.HALF_UP).doubleValue();
        order.insertTime = now;
        order.updateTime = now;
        call.state.orders.add(order);

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", order.id);
        m.put("orderNo", order.orderNo);
        m.put("payAmt", order.payAmt);
        m.put("payType", order.payType);
        m.put("recordId", order.recordId);
        m.put("tradeType", order.tradeType);
        m.put("orderInfoResponse", wxPayInfo(call, order));
        call.desc = "下单成功";
        return m;
    }

    /** 10007006 reason → SuccessNoneBean: cancels the account's unpaid orders. */
    private static Object cancel(Call call) {
        // the app cancels an unpaid order after a failed pay with reason ""
        String reason = call.get("reason");
        int cancelled = 0;
        for (Order o : call.state.orders) {
            if (o.memberId == call.account.id && (BackendState.WAIT_PAY.equals(o.state) || "WAIT_SEND".equals(o.state))) {
                // a paid appointment (MyBoxApi) not yet collected is refunded
                o.state = BackendState.WAIT_PAY.equals(o.state) ? BackendState.CANCEL : "TO_BE_REFUND";
                o.reason = reason;
                o.updateTime = call.state.now();
                cancelled++;
            }
        }
        if (cancelled == 0) {
            throw fail("没有可取消的订单");
        }
        call.desc = "订单已取消";
        return null;
    }

    /** 10081025 boxNo → DProduct: the box's whole state. */
    private static Object boxState(Call call) {
        String boxNo = call.require("boxNo", "请录入箱号");
        Box box = call.state.boxByNo(boxNo);
        if (box == null) {
            throw fail("箱号" + boxNo + "不存在");
        }
        return call.state.boxInfo(box);
    }

    private static Box payable(Call call, String boxNo) {
        Box box = call.state.boxByNo(boxNo);
        if (box == null) {
            throw fail("箱号" + boxNo + "不存在");
        }
        Product product = call.state.product(box.productId);
        if (product == null) {
            throw fail("箱子" + box.boxNo + "没有可购买的商品");
        }
        if (BackendState.SENDING.equals(box.state)) {
            throw fail("箱子" + box.boxNo + "正在运输中");
        }
        if (call.state.orderHolding(box, call.account) != null) {
            throw fail("箱子" + box.boxNo + "已被他人下单");
        }
        return box;
    }

    /** WeChat's app-pay request of an order, signed over its fields. */
    private static Map<String, Object> wxPayInfo(Call call, Order order) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", WX_APP_ID);
        m.put("partnerid", WX_PARTNER_ID);
        // WeChat Pay issues the prepay id from its own unified-order call, while this stub builds
        // it from "wx" and the local order number, so it names no real WeChat transaction.
        m.put("prepayid", "wx" + order.orderNo);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", call.state.randomHex(16));
        m.put("timestamp", String.valueOf(order.insertTime / 1000));
        // The signed text is the fields in insertion order, each followed by '&', hashed with
        // plain SHA-256 and no merchant key. WeChat Pay's v2 app-pay signature instead sorts the
        // fields by key name, appends "&key=" and the merchant key, and hashes with MD5 or
        // HMAC-SHA256. So this sign only imitates the shape of a real one.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b & 0xff));
            }
            m.put("sign", sign.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }
}
