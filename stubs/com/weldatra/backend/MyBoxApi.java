// Stands in for the app's backend server: my box: its QR, transfer, appointments (预约), redemption (兑现) and their records.
package com.weldatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Order;
import com.weldatra.backend.BackendState.Product;
import com.weldatra.backend.BackendState.Station;
import com.weldatra.backend.Books.Appointment;
import com.weldatra.backend.Books.Card;
import com.weldatra.backend.Books.CashOrder;
import com.weldatra.backend.Books.Coupon;
import com.weldatra.backend.Books.Item;
import com.weldatra.backend.Books.PayOrder;
import com.weldatra.backend.Books.Transfer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * <pre>
 * | Code     | Tok | Keys                                         | Result / what it does                                   |
 * | 10000004 | Y   | page, pageSize, lon, lat, place              | ShoppingCartResponse&lt;Product&gt;: the products, and the stations nearest the point first (a lat/lon pair off the earth is refused) |
 * | 10007002 | Y   | —                                            | BoxTransferQr: my transfer QR (QH002 with my memberId), name, company, boxes held in stock |
 * | 10007001 | Y   | tradeNum, sn, memo                           | SuccessNoneBean: hands tradeNum of my free boxes to member sn (its organisation) |
 * | 10007003 | Y   | lon, lat, place                              | MakeAppointInfo: my usable coupons, pay ways, protocol, stations nearest first |
 * | 10007008 | Y   | items, totalNum, totalPrice, payType, netId, couponId | ShoppingOrderInfo: discountAmt and payAmt of the items with the coupon |
 * | 10007004 | Y   | same                                         | ShoppingOrderInfo: a WAIT_PAY appointment (tradeType BOOK); totalPrice must be what is due; orderInfo for Alipay/WeChat |
 * | 10007012 | Y   | same                                         | ShoppingOrderInfo: an appointment with nothing due, WAIT_SEND at once |
 * | 10007005 | Y   | —                                            | SubscribeNetStation: my open appointment (WAIT_PAY or WAIT_SEND), state as its label |
 * | 10007007 | Y   | —                                            | CancelReason of an appointment (10007006, PayOpenApi, cancels it) |
 * | 10007009 | Y   | page, pageSize                               | PagesBean&lt;AppointmentRecord&gt;: my appointments, newest first (chosen here: AppointmentRecordModel) |
 * | 10005006 | Y   | —                                            | CanCashInfo: boxes I may redeem, their worth, needBindCard |
 * | 10005007 | Y   | —                                            | CashInfos: withdraw card, boxes, perPrice, stations |
 * | 10005008 | Y   | stationId, bankCardId, boxNum, redeemAmt     | SuccessNoneBean: an UN_COLLECT redemption that takes boxNum boxes (redeemAmt = boxNum × perPrice) |
 * | 10005009 | Y   | —                                            | CashResult of my open redemption, with its QR (QH005) |
 * | 10005011 | Y   | —                                            | CancelReason of a redemption |
 * | 10005010 | Y   | reason                                       | SuccessNoneBean: drops my open redemption, its boxes are free again |
 * | 10005014 | Y   | page, pageSize                               | PagesBean&lt;CashRecord&gt;: my redemptions, newest first (chosen here: CashRecordModel) |
 * </pre>
 * perPrice is {@link Books#PER_PRICE}; AccountInfo.redeemableAmt = perPrice × boxes I may redeem,
 * hasCashedOrder = I have an open redemption, makeAppointment = I have an open appointment.
 * Appointment items (ProductOrderItem JSON) are priced from the products; a coupon (MONEY: percent
 * yuan off, DISCOUNT: pay percent of the price, SPECIFIC: percent yuan off when one of productIds
 * is ordered) is used up when the appointment is paid or costs nothing.
 */
final class MyBoxApi {

    private static final String[] STATES = {"WAIT_PAY", "待付款", "TO_BE_REFUND", "待退款", "CLIENT_PAID", "客户端已支付",
            "WAIT_SEND", "待发货", "SEND", "已发货", "SUCCESS", "已收货", "CANCEL", "已取消", "TIMEOUT", "已超时", "FINISHED", "完成"};

    private MyBoxApi() {
    }

    static void register(BackendServer server) {
        server.api("10000004", true, MyBoxApi::products);
        server.api("10007002", true, MyBoxApi::transferQr);
        server.api("10007001", true, MyBoxApi::transfer);
        server.api("10007003", true, MyBoxApi::appointInfo);
        server.api("10007008", true, call -> priced(call, false));
        server.api("10007004", true, call -> appoint(call, false));
        server.api("10007012", true, call -> appoint(call, true));
        server.api("10007005", true, MyBoxApi::appointment);
        server.api("10007007", true, call -> Books.reasons("不需要了", "预约信息填写有误", "回收站太远", "其他原因"));
        server.api("10007009", true, MyBoxApi::appointmentRecords);
        server.api("10005006", true, MyBoxApi::canCash);
        server.api("10005007", true, MyBoxApi::cashInfo);
        server.api("10005008", true, MyBoxApi::cashConfirm);
        server.api("10005009", true, MyBoxApi::cashResult);
        server.api("10005011", true, call -> Books.reasons("不想兑现了", "回收站太远", "箱子还要用", "其他原因"));
        server.api("10005010", true, MyBoxApi::cashCancel);
        server.api("10005014", true, MyBoxApi::cashRecords);
    }

    /** 10000004 → ShoppingCartResponse&lt;Product&gt;. */
    private static Object products(Call call) {
        double[] at = Books.location(call);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Product p : call.state.seed.products) {
            items.add(product(call, p));
        }
        Map<String, Object> m = BackendState.page(items, Math.max(1, call.getInt("page", 1)), Math.max(1, call.getInt("pageSize", 100)));
        m.put("stations", Books.of(call).stations(at[0], at[1]));
        return m;
    }

    private static Map<String, Object> product(Call call, Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("price", price(p));
        m.put("advicePrice", price(p));
        m.put("spec", p.spec);
        m.put("desc", p.desc);
        m.put("img", call.state.url(p.img));
        return m;
    }

    private static BigDecimal price(Product p) {
        return new BigDecimal(Float.toString(p.price)).setScale(2, RoundingMode.HALF_UP);
    }

    // ---- box QR and transfer ----

    /** 10007002 → BoxTransferQr. */
    private static Object transferQr(Call call) {
        Account a = call.account;
        int held = 0;
        for (Box b : call.state.seed.boxes) {
            if (b.memberId == a.id && BackendState.IN_STOCK.equals(b.state)) held++;
        }
        BackendState.Company c = call.state.company(a.companyId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("transferQrUrl", Books.qr("qh002", a.memberId));
        m.put("protocolUrl", call.state.url("/static/license/agreement.html"));
        m.put("name", a.name);
        m.put("company", c == null ? null : c.name);
        m.put("boxNum", held);
        return m;
    }

    /** 10007001 tradeNum, sn, memo → the boxes go to member sn and its organisation. */
    private static Object transfer(Call call) {
        Account to = null;
        String sn = call.require("sn", "请先扫描对方的转让二维码");
        for (Account x : call.state.seed.accounts) {
            if (x.memberId.equals(sn)) to = x;
        }
        if (to == null || "DISABLE".equals(to.state)) {
            throw fail("收盒人不存在");
        }
        if (to.id == call.account.id) {
            throw fail("不能转让给自己");
        }
        int num = call.getInt("tradeNum", 0);
        List<Box> free = Books.of(call).redeemableBoxes(call.account);
        if (num <= 0) {
            throw fail("请输入转让数量");
        }
        if (num > free.size()) {
            throw fail("可转让的箱子只有" + free.size() + "个");
        }
        String memo = call.get("memo");
        if (memo != null && memo.length() > 10) {
            throw fail("备注最多10个字");
        }
        Transfer t = new Transfer();
        t.orderNo = call.state.newNo("Z");
        t.fromId = call.account.id;
        t.toId = to.id;
        t.memo = memo;
        t.time = call.state.now();
        for (Box b : free.subList(0, num)) {
            b.memberId = to.id;
            b.netId = to.netId;
            b.updateTime = t.time;
            t.boxNos.add(b.boxNo);
        }
        Books.of(call).transfers.add(t);
        call.desc = "已转让" + num + "个箱子给" + to.name;
        return null;
    }

    // ---- appointments ----

    /** 10007003 → MakeAppointInfo. */
    private static Object appointInfo(Call call) {
        double[] at = Books.location(call);
        Books books = Books.of(call);
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Coupon c : books.coupons) {
            if (usable(call, c)) coupons.add(coupon(c));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coupons", coupons);
        m.put("payWays", Books.payWays());
        m.put("protocolUrl", call.state.url("/static/license/agreement.html"));
        m.put("stations", books.stations(at[0], at[1]));
        return m;
    }

    static boolean usable(Call call, Coupon c) {
        long now = call.state.now();
        return c.accountId == call.account.id && !c.used && c.startDate <= now && now < c.expiredDate;
    }

    static Map<String, Object> coupon(Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("type", c.type);
        m.put("stacked", "N");
        m.put("productIds", c.productIds);
        m.put("startDate", String.valueOf(c.startDate));
        m.put("expiredDate", String.valueOf(c.expiredDate));
        m.put("expiredDays", (int) Math.max(0, (c.expiredDate - System.currentTimeMillis()) / 86_400_000L));
        m.put("memo", c.memo);
        m.put("state", c.used ? "USED" : "UNUSED");
        m.put("percent", c.percent);
        return m;
    }

    /** The appointment the keys describe, priced here; totalPrice is checked only when it is ordered. */
    private static Appointment build(Call call, boolean checkTotal) {
        Books books = Books.of(call);
        Appointment ap = new Appointment();
        ap.accountId = call.account.id;
        ap.stationId = books.station(call.getInt("netId", -1)).id;
        JsonArray items;
        try {
            items = JsonParser.parseString(call.require("items", "请选择箱子")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("订单商品数据有误");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            Product p = o.get("productId") == null || o.get("productId").isJsonNull() ? null : call.state.product(o.get("productId").getAsInt());
            int num = o.get("num") == null ? 0 : o.get("num").getAsInt();
            if (p == null) {
                throw fail("商品不存在");
            }
            if (num <= 0) {
                continue;
            }
            Item it = new Item();
            it.productId = p.id;
            it.num = num;
            it.price = price(p);
            ap.items.add(it);
            ap.totalNum += num;
            total = total.add(it.price.multiply(BigDecimal.valueOf(num)));
        }
        if (ap.items.isEmpty()) {
            throw fail("请选择箱子");
        }
        if (call.getInt("totalNum", -1) != ap.totalNum) {
            throw fail("商品数量有误");
        }
        ap.totalPrice = total;
        ap.discountAmt = BigDecimal.ZERO;
        String couponId = call.get("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            Coupon c = null;
            for (Coupon x : books.coupons) {
                if (String.valueOf(x.id).equals(couponId) && usable(call, x)) c = x;
            }
            if (c == null) {
                throw fail("优惠券不可用");
            }
            ap.couponId = c.id;
            ap.discountAmt = discount(c, ap).min(total);
        }
        ap.payAmt = total.subtract(ap.discountAmt).setScale(2, RoundingMode.HALF_UP);
        if (checkTotal) {
            BigDecimal sent = Books.money(call, "totalPrice", "订单金额有误");
            if (sent.compareTo(ap.payAmt) != 0) {
                throw fail("订单金额有误，应付" + ap.payAmt.toPlainString() + "元");
            }
        }
        return ap;
    }

    private static BigDecimal discount(Coupon c, Appointment ap) {
        BigDecimal pct = BigDecimal.valueOf(c.percent);
        switch (c.type) {
            case "DISCOUNT":
                return ap.totalPrice.subtract(ap.totalPrice.multiply(pct)).setScale(2, RoundingMode.HALF_UP);
            case "SPECIFIC":
                for (Item it : ap.items) {
                    if (BackendState.split(c.productIds).contains(String.valueOf(it.productId))) return pct;
                }
                return BigDecimal.ZERO;
            default:
                return pct;
        }
    }

    /** 10007008 → ShoppingOrderInfo with the price only. */
    private static Object priced(Call call, boolean unused) {
        Appointment ap = build(call, false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("discountAmt", ap.discountAmt);
        m.put("payAmt", ap.payAmt);
        m.put("payType", call.get("payType"));
        m.put("tradeType", "BOOK");
        return m;
    }

    /** 10007004 / 10007012 → ShoppingOrderInfo of a new appointment; it replaces my unpaid one. */
    private static Object appoint(Call call, boolean zero) {
        Books books = Books.of(call);
        Appointment open = books.currentAppointment(call.account);
        if (open != null && "WAIT_SEND".equals(books.appointmentState(open))) {
            throw fail("您有未领取的预约，请先领取或取消");
        }
        Appointment ap = build(call, true);
        if (zero != (ap.payAmt.signum() == 0)) {
            throw fail(zero ? "订单需要支付" + ap.payAmt.toPlainString() + "元" : "订单无需支付");
        }
        long now = call.state.now();
        for (Order o : call.state.orders) {
            if (o.memberId == call.account.id && BackendState.WAIT_PAY.equals(o.state)) {
                o.state = BackendState.CANCEL;
                o.reason = "重新下单";
                o.updateTime = now;
            }
        }
        String payType = call.require("payType", "请选择支付方式");
        PayOrder pay = zero ? null : books.newPay(call, "BOOK", payType, ap.payAmt);
        Order o = new Order();
        o.id = call.state.nextId();
        o.recordId = pay == null ? call.state.nextId() : pay.recordId;
        o.orderNo = pay == null ? call.state.newNo("B") : pay.orderNo;
        o.memberId = call.account.id;
        o.netId = ap.stationId;
        o.totalNum = ap.totalNum;
        o.payType = payType;
        o.tradeType = "BOOK";
        o.state = zero ? "WAIT_SEND" : BackendState.WAIT_PAY;
        o.payAmt = ap.payAmt.doubleValue();
        o.insertTime = now;
        o.updateTime = now;
        call.state.orders.add(o);
        ap.orderNo = o.orderNo;
        ap.payType = payType;
        ap.insertTime = now;
        books.appointments.add(ap);
        if (zero) {
            useCoupon(books, ap);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("desc", "箱子预约");
        m.put("orderNo", o.orderNo);
        m.put("discountAmt", ap.discountAmt);
        m.put("payAmt", ap.payAmt);
        m.put("payType", payType);
        m.put("recordId", o.recordId);
        m.put("orderInfo", pay == null ? null : books.orderInfo(pay, "箱子预约"));
        m.put("tradeType", "BOOK");
        call.desc = zero ? "预约成功" : "下单成功";
        return m;
    }

    /** After 10002007: the appointment of the paid order waits for its boxes. */
    static void paid(Call call, PayOrder pay) {
        Books books = Books.of(call);
        Order o = books.order(pay.orderNo);
        if (o == null || !BackendState.WAIT_PAY.equals(o.state)) {
            throw fail("预约已取消");
        }
        o.state = "WAIT_SEND";
        o.updateTime = call.state.now();
        for (Appointment ap : books.appointments) {
            if (ap.orderNo.equals(pay.orderNo)) useCoupon(books, ap);
        }
    }

    private static void useCoupon(Books books, Appointment ap) {
        for (Coupon c : books.coupons) {
            if (ap.couponId != null && c.id == ap.couponId) c.used = true;
        }
    }

    /** 10007005 → SubscribeNetStation. */
    private static Object appointment(Call call) {
        Books books = Books.of(call);
        Appointment ap = books.currentAppointment(call.account);
        if (ap == null) {
            throw fail("您当前没有预约");
        }
        Station s = books.station(ap.stationId);
        Map<String, Object> m = Books.station(s);
        m.remove("id");
        m.put("netId", s.id);
        m.put("orderNo", ap.orderNo);
        m.put("orderQr", Books.qr("qh004", ap.orderNo));
        m.put("orderTime", ap.insertTime);
        m.put("payType", ap.payType);
        m.put("state", label(books.appointmentState(ap)));
        m.put("totalNum", ap.totalNum);
        m.put("totalPrice", ap.payAmt);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Item it : ap.items) {
            Map<String, Object> p = product(call, call.state.product(it.productId));
            p.put("price", it.price);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("num", it.num);
            row.put("product", p);
            items.add(row);
        }
        m.put("items", items);
        return m;
    }

    private static String label(String state) {
        for (int i = 0; i < STATES.length; i += 2) {
            if (STATES[i].equals(state)) return STATES[i + 1];
        }
        return state;
    }

    /** 10007009 → PagesBean&lt;AppointmentRecord&gt;. */
    private static Object appointmentRecords(Call call) {
        Books books = Books.of(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = books.appointments.size() - 1; i >= 0; i--) {
            Appointment ap = books.appointments.get(i);
            if (ap.accountId != call.account.id) continue;
            Station s = books.station(ap.stationId);
            StringBuilder titles = new StringBuilder();
            for (Item it : ap.items) {
                titles.append(titles.length() == 0 ? "" : ",").append(call.state.product(it.productId).name).append('×').append(it.num);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNo", ap.orderNo);
            m.put("items", titles.toString());
            m.put("contact", s.contact);
            m.put("mobile", s.mobile);
            m.put("address", s.address);
            m.put("name", call.account.name);
            m.put("totalPrice", ap.payAmt.doubleValue());
            m.put("payType", "WECHAT".equals(ap.payType) ? "1" : "0");
            m.put("orderTime", String.valueOf(ap.insertTime));
            m.put("orderQr", Books.qr("qh004", ap.orderNo));
            m.put("lat", s.lat);
            m.put("lon", s.lon);
            m.put("netId", String.valueOf(s.id));
            m.put("totalNum", ap.totalNum);
            m.put("state", books.appointmentState(ap));
            list.add(m);
        }
        return BackendState.page(list, Math.max(1, call.getInt("page", 1)), Math.max(1, call.getInt("pageSize", 10)));
    }

    // ---- redemption and records ----

    /** 10005006 → CanCashInfo. */
    private static Object canCash(Call call) {
        Books books = Books.of(call);
        int boxes = books.redeemableBoxes(call.account).size();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxNum", boxes);
        m.put("perPrice", Books.PER_PRICE.doubleValue());
        m.put("redeemableAmt", Books.PER_PRICE.multiply(BigDecimal.valueOf(boxes)).doubleValue());
        m.put("needBindCard", books.cards(call.account).isEmpty());
        m.put("desc", "每个箱子可兑现" + Books.PER_PRICE.toPlainString() + "元，送至回收站后打款到您的提现账户");
        return m;
    }

    /** 10005007 → CashInfos. */
    private static Object cashInfo(Call call) {
        Books books = Books.of(call);
        List<Card> cards = books.cards(call.account);
        if (cards.isEmpty()) {
            throw fail("请先添加银行卡");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bankCard", WalletApi.card(call, cards.get(0)));
        m.put("boxNum", books.redeemableBoxes(call.account).size());
        m.put("perPrice", Books.PER_PRICE.doubleValue());
        m.put("protocolUrl", call.state.url("/static/license/agreement.html"));
        m.put("stations", books.stations(null, null));
        return m;
    }

    /** 10005008 → a redemption taking boxNum of my boxes. */
    private static Object cashConfirm(Call call) {
        Books books = Books.of(call);
        if (books.openCash(call.account) != null) {
            throw fail("您有未完成的兑现订单");
        }
        Station s = books.station(call.getInt("stationId", -1));
        Card card = books.card(call.account, call.getInt("bankCardId", -1));
        int num = call.getInt("boxNum", 0);
        List<Box> free = books.redeemableBoxes(call.account);
        if (num <= 0) {
            throw fail("请选择兑现数量");
        }
        if (num > free.size()) {
            throw fail("可兑现的箱子只有" + free.size() + "个");
        }
        BigDecimal due = Books.PER_PRICE.multiply(BigDecimal.valueOf(num));
        if (Books.money(call, "redeemAmt", "兑现金额有误").compareTo(due) != 0) {
            throw fail("兑现金额有误，应为" + due.toPlainString() + "元");
        }
        CashOrder c = new CashOrder();
        c.orderNo = call.state.newNo("C");
        c.accountId = call.account.id;
        c.stationId = s.id;
        c.cardId = card.id;
        c.boxNum = num;
        c.redeemAmt = due;
        c.insertTime = call.state.now();
        for (Box b : free.subList(0, num)) {
            c.boxNos.add(b.boxNo);
        }
        books.cashOrders.add(c);
        call.desc = "兑现申请已提交";
        return null;
    }

    /** 10005009 → CashResult. */
    private static Object cashResult(Call call) {
        Books books = Books.of(call);
        CashOrder c = books.openCash(call.account);
        if (c == null) {
            throw fail("您当前没有兑现订单");
        }
        Card card = null;
        for (Card x : books.cards) {
            if (x.id == c.cardId) card = x;
        }
        Station s = books.station(c.stationId);
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("name", s.name);
        station.put("mobile", s.mobile);
        station.put("address", s.address);
        station.put("lat", s.lat);
        station.put("lon", s.lon);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("applyTime", c.insertTime);
        m.put("bankCard", card == null ? null : WalletApi.card(call, card));
        m.put("boxNum", c.boxNum);
        m.put("orderNo", c.orderNo);
        m.put("orderQr", Books.qr("qh005", c.orderNo));
        m.put("perPrice", Books.PER_PRICE.doubleValue());
        m.put("redeemAmt", c.redeemAmt.doubleValue());
        m.put("state", c.state);
        m.put("stateDesc", "待取现");
        m.put("station", station);
        return m;
    }

    /** 10005010 reason → drops my open redemption. */
    private static Object cashCancel(Call call) {
        call.require("reason", "请选择取消原因");
        Books books = Books.of(call);
        CashOrder c = books.openCash(call.account);
        if (c == null) {
            throw fail("没有可取消的兑现订单");
        }
        books.cashOrders.remove(c);
        call.desc = "兑现已取消";
        return null;
    }

    /** 10005014 → PagesBean&lt;CashRecord&gt;. */
    private static Object cashRecords(Call call) {
        Books books = Books.of(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = books.cashOrders.size() - 1; i >= 0; i--) {
            CashOrder c = books.cashOrders.get(i);
            if (c.accountId != call.account.id) continue;
            Station s = books.station(c.stationId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.orderNo);
            m.put("memberId", call.account.memberId);
            m.put("name", call.account.name);
            m.put("type", "1");
            m.put("insertTime", String.valueOf(c.insertTime));
            m.put("state", c.state);
            m.put("netPlace", s.address);
            m.put("netId", s.id);
            m.put("netName", s.name);
            m.put("orderNo", c.orderNo);
            m.put("number", c.boxNum);
            list.add(m);
        }
        return BackendState.page(list, Math.max(1, call.getInt("page", 1)), Math.max(1, call.getInt("pageSize", 10)));
    }
}
