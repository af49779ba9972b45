// Stands in for the app's backend server: the courier flows with the BLE box lock: lock openers, dispatching, stand-in couriers, emergency opening, collecting.
package com.weldatra.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.LockOpener;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.weldatra.backend.BackendServer.fail;

/**
 * <pre>
 * | Code     | Tok | Keys                                   | Result                | What it does here                                          |
 * | 10009101 | Y   | —                                      | PagesBean&lt;Device&gt; | the lock openers bound to the account (seed lockOpeners)   |
 * | 10009102 | Y   | deviceId                               | SuccessNoneBean       | unbinds one of the account's openers                       |
 * | 10009103 | Y   | deviceNo (the opener's BT name)        | String (opener id)    | binds an opener nobody has bound                           |
 * | 10009104 | Y   | devices (JSON array of BT names)       | CanToBindDevice       | the names of openers nobody has bound                      |
 * | 10004001 | Y   | lockNo, deviceId (ShipApi: boxNos form)| DeliveryOpenLock      | may the courier open this box to hand its parcel over      |
 * | 10004004 | Y   | —                                      | DeliveryOrderList     | the courier's parcels to dispatch                          |
 * | 10004005 | Y   | boxOrderId, orderNo, voice             | SuccessNoneBean       | sends the pickup code to the receiver again (SMS / voice)  |
 * | 10004006 | Y   | boxOrderId, verifyCode                 | SuccessNoneBean       | the receiver's pickup code: the box may open               |
 * | 10003000 | Y   | boxId, deviceId, openType, state, loc  | SuccessNoneBean       | records a lock opening; DISPATCH hands the parcel over,    |
 * |          |     |                                        |                       | PACKAGE lets a parcel be collected into the box            |
 * | 10003001 | Y   | lockNo, deviceId (OpenBoxApi: code form)| CollectOpenLock      | may the courier open this box to collect a parcel          |
 * | 10003008 | Y   | senderMobile, receiverMobile, boxId, deliveryNo, boxFee, deliveryFee, senderPlace (or place), receiverPlace, |
 * |          |     | receiverLat, receiverLon, loc          | CollectOrderInfo      | the WAIT_PAY collect order of the opened box, pay types    |
 * | 10003009 | Y   | orderId, coins                         | String (coins left)   | pays the order with the account's box coins (collectTimes)|
 * | 10003011 | Y   | orderId, payType (PayType ordinal or name) | PayQrInfo         | pay QR of the order (the pay stays unpaid)                 |
 * | 10003012 | Y   | orderId, payType (ALIPAY/WECHAT)       | PayQrInfo             | pay page of the order (the pay stays unpaid)               |
 * | 10003005 | Y   | boxId, orderId, reason                 | SuccessNoneBean       | cancels a collect order, refunds box coins                 |
 * | 10003006 | Y   | items (JSON EmergencyOpenLockInfo[])   | SuccessNoneBean       | records emergency openings; the parcel is handed over      |
 * | 10010001 | Y   | keyWord (opt.)                         | PagesBean&lt;ChildAccount&gt; | the account's stand-ins (代派点): parcels waiting,  |
 * |          |     |                                        |                       | handed over today                                          |
 * | 10010004 | Y   | mobile                                 | VerifyCode            | SMS code for adding a stand-in (code printed on System.out)|
 * | 10010002 | Y   | name, mobile, place, sendId, verifyCode| SuccessNoneBean       | adds a stand-in                                            |
 * | 10010003 | Y   | idS (JSON int array) or id             | SuccessNoneBean       | deletes stand-ins                                          |
 * | 10010006 | Y   | lockNo, keyerId, deviceId              | InsteadDelivery       | the parcel in a box, to hand to a stand-in                 |
 * | 10010005 | Y   | keyerId, orders (JSON int array)       | SuccessNoneBean       | hands parcels to a stand-in                                |
 * </pre>
 * deviceId is always one of the account's openers. Parcel states: SEND (to dispatch), FINISHED
 * (handed over through the opened box), MANUAL (handed over by an emergency opening); a parcel
 * with a keyerId went to a stand-in. Collect order states: WAIT_PAY, COLLECT (paid), CANCELLED.
 * The lists show the state as text (派送中 ...). Kept per BackendState, so reset() clears it.
 */
public final class CourierApi {

    private static final long SMS_VALID_MS = 5 * 60 * 1000;
    private static final String[] PAY_TYPES = {"ALIPAY", "WECHAT", "UNION", "BALANCE", "YB"};

    private static final Map<BackendState, CourierApi> ALL = new WeakHashMap<>();

    // ---- seeded (seed.json: lockBoxProducts, lockBoxes, parcels, childAccounts) ----

    public static final class BoxProduct {
        public int id;
        public String name, spec, desc, img;
        public BigDecimal price, advicePrice, coins;
    }

    public static final class LockBox {
        public int id, memberId, productId;
        public String boxNo, lockNo;
        /** The courier who opened the empty box to collect a parcel into it (0: nobody). */
        public transient int openedBy;
    }

    public static final class Parcel {
        public int id, boxId, courierId, keyerId;
        public String orderNo, senderMobile, receiverMobile, verifyCode, state = "SEND";
        public long packageTime, deliveryTime, assignTime, finishTime;
        /** The receiver gave the courier the pickup code. */
        public boolean verified;
    }

    public static final class Child {
        public int id, ownerId;
        public String name, mobile, address;
    }

    private static final class Extra {
        List<BoxProduct> lockBoxProducts = new ArrayList<>();
        List<LockBox> lockBoxes = new ArrayList<>();
        List<Parcel> parcels = new ArrayList<>();
        List<Child> childAccounts = new ArrayList<>();
    }

    // ---- made at run time ----

    public static final class CollectOrder {
        public int id, boxId, courierId;
        public String orderNo, senderMobile, receiverMobile, deliveryNo, senderPlace, receiverPlace, payType, reason,
                state = BackendState.WAIT_PAY;
        public BigDecimal boxFee, deliveryFee, coins;
        public double receiverLat, receiverLon;
        public long packageTime, payTime;
    }

    /** A lock opening the app reported (10003000). */
    public static final class BleOpen {
        public int boxId, deviceId, accountId;
        public String openType, state, place;
        public long time;
    }

    /** An emergency opening the app uploaded (10003006). */
    public static final class EmergencyOpen {
        public String boxNo, memo;
        public Integer deviceId;
        public int accountId;
        public long time, uploadTime;
    }

    /** What went to a receiver's phone: the pickup code by SMS or voice call, or the arrival notice. */
    public static final class Notice {
        public String mobile, text, orderNo;
        public boolean voice;
        public long time;
    }

    public static final class Sms {
        public String sendId, mobile, code;
        public long time;
    }

    public final BackendState state;
    public final List<BoxProduct> products;
    public final List<LockBox> boxes;
    public final List<Parcel> parcels;
    public final List<Child> children;
    public final List<CollectOrder> collectOrders = new ArrayList<>();
    public final List<BleOpen> opens = new ArrayList<>();
    public final List<EmergencyOpen> emergencyOpens = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<String, Sms> sms = new LinkedHashMap<>();

    private CourierApi(BackendState state) {
        this.state = state;
        Extra extra;
        try (InputStream in = CourierApi.class.getResourceAsStream("/com/weldatra/backend/seed.json")) {
            extra = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Extra.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        products = extra.lockBoxProducts;
        boxes = extra.lockBoxes;
        parcels = extra.parcels;
        children = extra.childAccounts;
    }

    public static CourierApi of(BackendState state) {
        synchronized (ALL) {
            CourierApi c = ALL.get(state);
            if (c == null) {
                c = new CourierApi(state);
                ALL.put(state, c);
            }
            return c;
        }
    }

    private static CourierApi of(Call call) {
        return of(call.state);
    }

    static void register(BackendServer server) {
        server.api("10009101", true, CourierApi::devices);
        server.api("10009102", true, CourierApi::unbindDevice);
        server.api("10009103", true, CourierApi::bindDevice);
        server.api("10009104", true, CourierApi::bindableDevices);
        server.api("10004004", true, CourierApi::dispatchList);
        server.api("10004005", true, CourierApi::resendCode);
        server.api("10004006", true, CourierApi::verifyCode);
        server.api("10003000", true, CourierApi::openUpload);
        server.api("10003008", true, CourierApi::collectOrder);
        server.api("10003009", true, CourierApi::payWithCoins);
        server.api("10003011", true, CourierApi::payQr);
        server.api("10003012", true, CourierApi::payQr);
        server.api("10003005", true, CourierApi::cancelCollect);
        server.api("10003006", true, CourierApi::emergencyUpload);
        server.api("10010001", true, CourierApi::children);
        server.api("10010002", true, CourierApi::addChild);
        server.api("10010003", true, CourierApi::deleteChildren);
        server.api("10010004", true, CourierApi::childSms);
        server.api("10010005", true, CourierApi::assign);
        server.api("10010006", true, CourierApi::insteadParcel);
    }

    // ---- lock openers ----

    /** 10009101 → PagesBean&lt;Device&gt; of the account's openers. */
    private static Object devices(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LockOpener o : call.state.seed.lockOpeners) {
            if (o.memberId == call.account.id) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                m.put("name", o.name);
                m.put("mac", o.mac);
                m.put("pin", o.pin);
                m.put("address", "");
                m.put("connected", false);
                m.put("addStatus", 1);
                rows.add(m);
            }
        }
        return BackendState.page(rows);
    }

    /** 10009102 deviceId → unbinds the account's opener. */
    private static Object unbindDevice(Call call) {
        LockOpener o = opener(call);
        o.memberId = 0;
        call.desc = "解绑成功";
        return null;
    }

    /** 10009103 deviceNo → String (the opener's id): binds the opener of that name to the account. */
    private static Object bindDevice(Call call) {
        String name = call.require("deviceNo", "请选择设备");
        LockOpener found = null;
        for (LockOpener o : call.state.seed.lockOpeners) {
            if (o.name.equalsIgnoreCase(name)) found = o;
        }
        if (found == null) {
            throw fail("设备" + name + "不存在");
        }
        if (found.memberId == call.account.id) {
            throw fail("您已添加过该设备");
        }
        if (found.memberId != 0) {
            throw fail("该设备已被他人绑定");
        }
        found.memberId = call.account.id;
        call.desc = "添加设备成功";
        return String.valueOf(found.id);
    }

    /** 10009104 devices → CanToBindDevice: the given names of openers nobody has bound. */
    private static Object bindableDevices(Call call) {
        List<String> free = new ArrayList<>();
        for (String name : strings(call, "devices")) {
            for (LockOpener o : call.state.seed.lockOpeners) {
                if (o.name.equalsIgnoreCase(name) && o.memberId == 0 && !free.contains(name)) free.add(name);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("devices", free);
        return m;
    }

    // ---- dispatching (派件) ----

    /** 10004001 lockNo, deviceId → DeliveryOpenLock; called by ShipApi for this form of the code. */
    static Object dispatchOpenLock(Call call) {
        CourierApi c = of(call);
        opener(call);
        LockBox box = c.box(call);
        Parcel p = c.toDispatch(call.account, box);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxId", box.id);
        m.put("boxNo", box.boxNo);
        m.put("used", false);
        if (p == null) {
            m.put("canOpen", false);
            m.put("voiceType", "NULL");
            m.put("desc", "盒子" + box.boxNo + "中没有您待派送的快件");
        } else {
            boolean registered = call.state.accountByMobile(p.receiverMobile) != null;
            m.put("orderId", p.id);
            m.put("orderNo", p.orderNo);
            m.put("mobile", p.receiverMobile);
            if (p.verified) {
                m.put("canOpen", true);
                m.put("voiceType", "USER_AUTH");
                m.put("desc", "取件码已验证，请开箱交件");
            } else if (registered) {
                c.notice(call, p, false, "您的快件" + p.orderNo + "已由快递员送达，请当面取件");
                m.put("canOpen", true);
                m.put("voiceType", "MSG_SENT");
                m.put("desc", "已通知收件人取件");
            } else {
                c.notice(call, p, false, "您的快件" + p.orderNo + "已到达，取件码" + p.verifyCode);
                m.put("canOpen", false);
                m.put("voiceType", "USER_NOT_AUTH"); // the pickup code stays here: 10004006 checks the one typed
                m.put("desc", "请向收件人索取取件码");
            }
        }
        m.put("items", c.dispatchItems(call));
        call.desc = String.valueOf(m.get("desc"));
        return m;
    }

    /** 10004004 → DeliveryOrderList of the account's parcels to dispatch. */
    private static Object dispatchList(Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", of(call).dispatchItems(call));
        return m;
    }

    /** 10004005 boxOrderId, orderNo, voice → the pickup code goes to the receiver again. */
    private static Object resendCode(Call call) {
        CourierApi c = of(call);
        Parcel p = c.myParcel(call, "boxOrderId");
        if (!p.orderNo.equals(call.get("orderNo"))) {
            throw fail("订单信息有误");
        }
        boolean voice = "true".equals(call.get("voice"));
        c.notice(call, p, voice, "您的快件" + p.orderNo + "取件码" + p.verifyCode);
        call.desc = voice ? "语音验证码已发送" : "短信验证码已发送";
        return null;
    }

    /** 10004006 boxOrderId, verifyCode → the receiver's pickup code; the box may open for this parcel. */
    private static Object verifyCode(Call call) {
        Parcel p = of(call).myParcel(call, "boxOrderId");
        if (!p.verifyCode.equals(call.get("verifyCode"))) {
            throw fail("取件码有误");
        }
        p.verified = true;
        call.desc = "验证成功";
        return null;
    }

    /**
     * 10003000 boxId, deviceId, openType, state → records the opening. An OPEN_SUCCESS of DISPATCH
     * hands the parcel in the box over (when it may be), one of PACKAGE on an empty box of the
     * account lets a parcel be collected into it.
     */
    private static Object openUpload(Call call) {
        CourierApi c = of(call);
        LockOpener o = opener(call);
        LockBox box = c.boxById(call.getInt("boxId", -1));
        String openType = call.require("openType", "开锁类型为空");
        String result = call.require("state", "开锁结果为空");
        BleOpen open = new BleOpen();
        open.boxId = box.id;
        open.deviceId = o.id;
        open.accountId = call.account.id;
        open.openType = openType;
        open.state = result;
        open.place = call.get("place");
        open.time = call.state.now();
        c.opens.add(open);
        if ("OPEN_SUCCESS".equals(result)) {
            if ("DISPATCH".equals(openType)) {
                Parcel p = c.toDispatch(call.account, box);
                if (p != null && (p.verified || call.state.accountByMobile(p.receiverMobile) != null)) {
                    p.state = "FINISHED";
                    p.finishTime = open.time;
                }
            } else if ("PACKAGE".equals(openType) && box.memberId == call.account.id && c.active(box) == null
                    && c.parcelIn(box) == null) {
                box.openedBy = call.account.id;
            }
        }
        call.desc = "上报成功";
        return null;
    }

    // ---- collecting (揽件) ----

    /** 10003001 lockNo, deviceId → CollectOpenLock; called by OpenBoxApi for this form of the code. */
    static Object collectOpenLock(Call call) {
        CourierApi c = of(call);
        opener(call);
        LockBox box = c.box(call);
        CollectOrder order = c.active(box);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxId", box.id);
        m.put("boxNo", box.boxNo);
        m.put("product", c.product(box));
        if (order != null) {
            if (order.courierId != call.account.id) {
                throw fail("盒子" + box.boxNo + "正被他人使用");
            }
            m.put("used", true);
            m.put("canOpen", false);
            m.put("boxOrderVO", c.orderInfo(order));
            call.desc = "盒子中已有揽收的快件";
            return m;
        }
        if (c.parcelIn(box) != null) {
            throw fail("盒子" + box.boxNo + "中有待派送的快件，不能揽件");
        }
        if (box.memberId != call.account.id) {
            throw fail("盒子" + box.boxNo + "不是您的盒子");
        }
        m.put("used", false);
        m.put("canOpen", true);
        call.desc = "可以开锁";
        return m;
    }

    /** 10003008 → CollectOrderInfo: the WAIT_PAY order of the parcel collected into the opened box. */
    private static Object collectOrder(Call call) {
        CourierApi c = of(call);
        LockBox box = c.boxById(call.getInt("boxId", -1));
        if (box.memberId != call.account.id) {
            throw fail("盒子" + box.boxNo + "不是您的盒子");
        }
        String receiver = call.require("receiverMobile", "请输入收件人手机号");
        if (!receiver.matches("1\\d{10}")) {
            throw fail("收件人手机号格式不正确");
        }
        String sender = call.get("senderMobile");
        if (sender != null && !sender.isEmpty() && !sender.matches("1\\d{10}")) {
            throw fail("寄件人手机号格式不正确");
        }
        CollectOrder old = c.active(box);
        if (old != null && !BackendState.WAIT_PAY.equals(old.state)) {
            throw fail("盒子中已有揽收的快件");
        }
        if (old == null && box.openedBy != call.account.id) {
            throw fail("请先开锁放入快件");
        }
        BoxProduct product = c.productOf(box);
        BigDecimal boxFee = money(call, "boxFee");
        BigDecimal deliveryFee = money(call, "deliveryFee");
        if (boxFee.signum() > 0 && boxFee.compareTo(product.price) < 0) {
            throw fail("盒子使用费不能低于" + product.price.setScale(2, RoundingMode.HALF_UP) + "元");
        }
        long now = call.state.now();
        if (old != null) {
            old.state = "CANCELLED";
            old.reason = "重新下单";
        }
        CollectOrder o = new CollectOrder();
        o.id = call.state.nextId();
        o.orderNo = call.state.newNo("LJ");
        o.boxId = box.id;
        o.courierId = call.account.id;
        o.senderMobile = sender;
        o.receiverMobile = receiver;
        o.deliveryNo = call.get("deliveryNo");
        o.senderPlace = call.get("senderPlace") != null ? call.get("senderPlace") : call.get("place");
        o.receiverPlace = call.get("receiverPlace");
        o.receiverLat = parse(call.get("receiverLat"));
        o.receiverLon = parse(call.get("receiverLon"));
        o.boxFee = boxFee;
        o.deliveryFee = deliveryFee;
        o.coins = product.coins;
        o.packageTime = now;
        c.collectOrders.add(o);
        box.openedBy = 0;
        call.desc = "下单成功";
        return c.orderInfo(o);
    }

    /** 10003009 orderId, coins → String: the account's box coins left after paying the order. */
    private static Object payWithCoins(Call call) {
        CourierApi c = of(call);
        CollectOrder o = c.unpaid(call);
        BigDecimal coins;
        try {
            coins = new BigDecimal(call.require("coins", "盒子币数量为空"));
        } catch (NumberFormatException e) {
            throw fail("盒子币数量有误");
        }
        if (coins.compareTo(o.coins) != 0) {
            throw fail("应付" + o.coins.stripTrailingZeros().toPlainString() + "个盒子币");
        }
        Account a = call.account;
        if (a.collectTimes < o.coins.intValue()) {
            throw fail("盒子币不足，请先充值");
        }
        a.collectTimes -= o.coins.intValue();
        o.state = "COLLECT";
        o.payType = "YB";
        o.payTime = call.state.now();
        call.desc = "支付成功";
        return String.valueOf(a.collectTimes);
    }

    /** 10003011 / 10003012 orderId, payType → PayQrInfo of the order; it stays unpaid until the sender pays. */
    private static Object payQr(Call call) {
        CourierApi c = of(call);
        CollectOrder o = c.unpaid(call);
        String payType = call.require("payType", "请选择支付方式");
        if (payType.matches("\\d+") && Integer.parseInt(payType) < PAY_TYPES.length) {
            payType = PAY_TYPES[Integer.parseInt(payType)];
        }
        if (!"ALIPAY".equals(payType) && !"WECHAT".equals(payType)) {
            throw fail("不支持的支付方式");
        }
        BigDecimal total = o.boxFee.add(o.deliveryFee);
        if (total.signum() <= 0) {
            throw fail("该订单请用盒子币支付");
        }
        o.payType = payType;
        String url;
        try {
            url = call.state.url("/static/pay/collect.html") + "?orderNo=" + URLEncoder.encode(o.orderNo, "UTF-8")
                    + "&payType=" + payType + "&totalAmt=" + total.setScale(2, RoundingMode.HALF_UP);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxFee", o.boxFee);
        m.put("deliveryFee", o.deliveryFee);
        m.put("totalAmt", total.setScale(2, RoundingMode.HALF_UP));
        m.put("desc", "请寄件人扫码支付" + total.setScale(2, RoundingMode.HALF_UP) + "元");
        m.put("payUrl", url);
        m.put("notifyUrl", call.state.url("/static/pay/collect.html"));
        m.put("qrCode", url);
        m.put("sessionId", call.state.randomHex(8));
        return m;
    }

    /** 10003005 boxId, orderId, reason → cancels the collect order; paid box coins go back. */
    private static Object cancelCollect(Call call) {
        CourierApi c = of(call);
        CollectOrder o = null;
        for (CollectOrder x : c.collectOrders) {
            if (x.id == call.getInt("orderId", -1) && x.courierId == call.account.id) o = x;
        }
        if (o == null || o.boxId != call.getInt("boxId", -1)) {
            throw fail("订单不存在");
        }
        if ("CANCELLED".equals(o.state)) {
            throw fail("订单已取消");
        }
        String reason = call.require("reason", "请选择取消原因");
        if ("YB".equals(o.payType) && "COLLECT".equals(o.state)) {
            call.account.collectTimes += o.coins.intValue();
        }
        o.state = "CANCELLED";
        o.reason = reason;
        call.desc = "取消成功";
        return null;
    }

    // ---- emergency opening ----

    /** 10003006 items → records the emergency openings; a parcel to dispatch in such a box is handed over. */
    private static Object emergencyUpload(Call call) {
        CourierApi c = of(call);
        JsonArray items;
        try {
            items = JsonParser.parseString(call.require("items", "没有开锁记录")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("开锁记录数据有误");
        }
        long now = call.state.now();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            EmergencyOpen open = new EmergencyOpen();
            open.boxNo = text(item, "boxNo");
            open.memo = text(item, "memo");
            open.deviceId = item.has("deviceId") && !item.get("deviceId").isJsonNull() ? item.get("deviceId").getAsInt() : null;
            open.time = item.has("time") ? item.get("time").getAsLong() : now;
            open.accountId = call.account.id;
            open.uploadTime = now;
            c.emergencyOpens.add(open);
            LockBox box = c.boxByLock(open.boxNo);
            Parcel p = box == null ? null : c.toDispatch(call.account, box);
            if (p != null) {
                p.state = "MANUAL";
                p.finishTime = open.time;
            }
        }
        call.desc = "上传成功";
        return null;
    }

    // ---- stand-in couriers (代派点) ----

    /** 10010001 keyWord → PagesBean&lt;ChildAccount&gt; of the account's stand-ins. */
    private static Object children(Call call) {
        CourierApi c = of(call);
        String key = call.get("keyWord") == null ? "" : call.get("keyWord");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Child ch : c.children) {
            if (ch.ownerId == call.account.id && (ch.name.contains(key) || ch.mobile.contains(key))) {
                int wait = 0, today = 0;
                for (Parcel p : c.parcels) {
                    if (p.keyerId != ch.id) continue;
                    if ("SEND".equals(p.state)) wait++;
                    else if (BackendState.isToday(p.finishTime)) today++;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", ch.id);
                m.put("name", ch.name);
                m.put("mobile", ch.mobile);
                m.put("address", ch.address);
                m.put("lockNum", wait);
                m.put("todayDeliverNum", today);
                m.put("waitDeliverNum", wait);
                rows.add(m);
            }
        }
        return BackendState.page(rows);
    }

    /** 10010004 mobile → VerifyCode{sendId}; the code goes to the console instead of a phone. */
    private static Object childSms(Call call) {
        CourierApi c = of(call);
        String mobile = mobile(call);
        if (c.child(call.account, mobile) != null) {
            throw fail("代派点已经存在!10005017");
        }
        Sms s = new Sms();
        s.sendId = call.state.randomHex(8);
        s.mobile = mobile;
        s.code = String.format("%04d", call.state.random.nextInt(10000));
        s.time = call.state.now();
        c.sms.put(s.sendId, s);
        System.out.println("[backend] SMS code for " + mobile + ": " + s.code + " (sendId " + s.sendId + ")");
        call.desc = "验证码已发送";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sendId", s.sendId);
        return m;
    }

    /** 10010002 name, mobile, place, sendId, verifyCode → adds a stand-in of the account. */
    private static Object addChild(Call call) {
        CourierApi c = of(call);
        String name = call.require("name", "请输入代派点名称");
        String mobile = mobile(call);
        String code = call.require("verifyCode", "请输入验证码");
        Sms s = c.sms.get(call.get("sendId"));
        if (s == null || !s.mobile.equals(mobile) || call.state.now() - s.time > SMS_VALID_MS) {
            throw fail("验证码无效，请重新获取");
        }
        if (!s.code.equals(code)) {
            throw fail("验证码错误");
        }
        if (c.child(call.account, mobile) != null) {
            throw fail("代派点已经添加!");
        }
        c.sms.remove(s.sendId);
        Child ch = new Child();
        ch.id = call.state.nextId() + 1000;
        ch.ownerId = call.account.id;
        ch.name = name;
        ch.mobile = mobile;
        ch.address = call.get("place");
        c.children.add(ch);
        call.desc = "添加成功";
        return null;
    }

    /** 10010003 idS (or id) → deletes those stand-ins of the account. */
    private static Object deleteChildren(Call call) {
        CourierApi c = of(call);
        List<Integer> ids = new ArrayList<>();
        if (call.get("idS") != null) {
            ids = ints(call, "idS");
        } else if (call.get("id") != null) {
            ids.add(call.getInt("id", -1));
        }
        if (ids.isEmpty()) {
            throw fail("请选择要删除的代派人");
        }
        List<Child> gone = new ArrayList<>();
        for (int id : ids) {
            Child ch = c.childById(call.account, id);
            if (ch == null) {
                throw fail("代派人不存在");
            }
            gone.add(ch);
        }
        c.children.removeAll(gone);
        call.desc = "删除成功";
        return null;
    }

    /** 10010006 lockNo, keyerId, deviceId → InsteadDelivery: the account's parcel in that box. */
    private static Object insteadParcel(Call call) {
        CourierApi c = of(call);
        Child ch = c.childById(call.account, call.getInt("keyerId", -1));
        if (ch == null) {
            throw fail("代派人不存在");
        }
        opener(call);
        LockBox box = c.box(call);
        Parcel p = c.toDispatch(call.account, box);
        if (p == null) {
            throw fail("盒子" + box.boxNo + "中没有您待派送的快件");
        }
        Map<String, Object> m = c.parcelInfo(p, box);
        m.put("desc", "读取成功");
        m.put("mobile", p.receiverMobile);
        m.put("checked", false);
        call.desc = "读取成功";
        return m;
    }

    /** 10010005 keyerId, orders → the account's parcels go to the stand-in. */
    private static Object assign(Call call) {
        CourierApi c = of(call);
        Child ch = c.childById(call.account, call.getInt("keyerId", -1));
        if (ch == null) {
            throw fail("代派人不存在");
        }
        List<Parcel> list = new ArrayList<>();
        for (int id : ints(call, "orders")) {
            Parcel p = null;
            for (Parcel x : c.parcels) {
                if (x.id == id && x.courierId == call.account.id && "SEND".equals(x.state) && x.keyerId == 0) p = x;
            }
            if (p == null) {
                throw fail("订单" + id + "不能分配");
            }
            list.add(p);
        }
        if (list.isEmpty()) {
            throw fail("请您分配盒子");
        }
        long now = call.state.now();
        for (Parcel p : list) {
            p.keyerId = ch.id;
            p.assignTime = now;
        }
        call.desc = "分配成功";
        return null;
    }

    // ---- shared ----

    /** The account's opener named by deviceId. */
    private static LockOpener opener(Call call) {
        int id = call.getInt("deviceId", -1);
        for (LockOpener o : call.state.seed.lockOpeners) {
            if (o.id == id && o.memberId == call.account.id) return o;
        }
        throw fail("开锁器未绑定，请先添加设备");
    }

    /** The box of the lockNo key. */
    private LockBox box(Call call) {
        String lockNo = call.require("lockNo", "没有读到盒子");
        LockBox box = boxByLock(lockNo);
        if (box == null) {
            throw fail("未找到锁号为" + lockNo + "的盒子");
        }
        return box;
    }

    private LockBox boxByLock(String lockNo) {
        for (LockBox b : boxes) {
            if (b.lockNo.equalsIgnoreCase(lockNo == null ? "" : lockNo)) return b;
        }
        return null;
    }

    public LockBox boxById(int id) {
        for (LockBox b : boxes) {
            if (b.id == id) return b;
        }
        throw fail("盒子不存在");
    }

    /** The parcel still to be dispatched from the box, whoever holds it. */
    private Parcel parcelIn(LockBox box) {
        for (Parcel p : parcels) {
            if (p.boxId == box.id && "SEND".equals(p.state)) return p;
        }
        return null;
    }

    /** The parcel in the box that this courier still dispatches himself, or null. */
    private Parcel toDispatch(Account a, LockBox box) {
        Parcel p = parcelIn(box);
        return p != null && p.courierId == a.id && p.keyerId == 0 ? p : null;
    }

    private Parcel myParcel(Call call, String key) {
        int id = call.getInt(key, -1);
        for (Parcel p : parcels) {
            if (p.id == id && p.courierId == call.account.id && "SEND".equals(p.state) && p.keyerId == 0) return p;
        }
        throw fail("订单不存在或已派送");
    }

    /** The collect order the box holds (unpaid or paid), or null. */
    private CollectOrder active(LockBox box) {
        for (CollectOrder o : collectOrders) {
            if (o.boxId == box.id && !"CANCELLED".equals(o.state)) return o;
        }
        return null;
    }

    private CollectOrder unpaid(Call call) {
        for (CollectOrder o : collectOrders) {
            if (o.id == call.getInt("orderId", -1) && o.courierId == call.account.id) {
                if (!BackendState.WAIT_PAY.equals(o.state)) {
                    throw fail("订单不是待支付状态");
                }
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private Child child(Account owner, String mobile) {
        for (Child ch : children) {
            if (ch.ownerId == owner.id && ch.mobile.equals(mobile)) return ch;
        }
        return null;
    }

    private Child childById(Account owner, int id) {
        for (Child ch : children) {
            if (ch.ownerId == owner.id && ch.id == id) return ch;
        }
        return null;
    }

    private BoxProduct productOf(LockBox box) {
        for (BoxProduct p : products) {
            if (p.id == box.productId) return p;
        }
        throw fail("盒子" + box.boxNo + "没有价格");
    }

    /** The app's Product of a box. */
    public Map<String, Object> product(LockBox box) {
        BoxProduct p = productOf(box);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("price", p.price);
        m.put("advicePrice", p.advicePrice);
        m.put("coins", p.coins);
        m.put("spec", p.spec);
        m.put("desc", p.desc);
        m.put("img", state.url(p.img));
        return m;
    }

    private List<Map<String, Object>> dispatchItems(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Parcel p : parcels) {
            if (p.courierId == call.account.id && "SEND".equals(p.state) && p.keyerId == 0) {
                rows.add(parcelInfo(p, boxById(p.boxId)));
            }
        }
        return rows;
    }

    /** The app's DeliveryOrderInfo (and the shared part of InsteadDelivery) of a parcel. */
    private Map<String, Object> parcelInfo(Parcel p, LockBox box) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", p.id);
        m.put("orderNo", p.orderNo);
        m.put("senderMobile", p.senderMobile);
        m.put("receiverMobile", p.receiverMobile);
        m.put("packageTime", p.packageTime);
        m.put("deliveryTime", p.deliveryTime);
        m.put("state", "派送中");
        m.put("color", "#F5A623");
        m.put("boxId", box.id);
        m.put("boxNo", box.boxNo);
        return m;
    }

    /** The app's CollectOrderInfo of a collect order, with the ways it can be paid. */
    public Map<String, Object> orderInfo(CollectOrder o) {
        LockBox box = boxById(o.boxId);
        BigDecimal total = o.boxFee.add(o.deliveryFee).setScale(2, RoundingMode.HALF_UP);
        List<Map<String, Object>> types = new ArrayList<>();
        types.add(payType("YB", "盒子币支付", o.coins, "个"));
        if (total.signum() > 0) {
            types.add(payType("ALIPAY", "支付宝支付", total, "元"));
            types.add(payType("WECHAT", "微信支付", total, "元"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.id);
        m.put("orderNo", o.orderNo);
        m.put("boxId", box.id);
        m.put("boxNo", box.boxNo);
        m.put("coins", o.coins);
        m.put("deliveryFee", o.deliveryFee);
        m.put("price", total);
        m.put("expressNo", o.deliveryNo);
        m.put("packageTime", o.packageTime);
        m.put("reason", o.reason);
        m.put("receiverMobile", o.receiverMobile);
        m.put("receiverPlace", o.receiverPlace);
        m.put("sendMemberId", String.valueOf(o.courierId));
        m.put("senderMobile", o.senderMobile);
        m.put("senderPlace", o.senderPlace);
        m.put("state", o.state);
        m.put("status", o.state);
        m.put("types", types);
        return m;
    }

    private Map<String, Object> payType(String type, String name, BigDecimal amt, String unit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amt", amt);
        m.put("icon", state.url("/static/img/protocol.png"));
        m.put("name", name);
        m.put("payType", type);
        m.put("unit", unit);
        return m;
    }

    private void notice(Call call, Parcel p, boolean voice, String text) {
        Notice n = new Notice();
        n.mobile = p.receiverMobile;
        n.orderNo = p.orderNo;
        n.voice = voice;
        n.text = text;
        n.time = call.state.now();
        notices.add(n);
        System.out.println("[backend] " + (voice ? "voice call" : "SMS") + " to " + p.receiverMobile + ": " + text);
    }

    private static String mobile(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        return mobile;
    }

    /** An amount key; blank is 0. */
    private static BigDecimal money(Call call, String key) {
        String v = call.get(key);
        if (v == null || v.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            BigDecimal d = new BigDecimal(v);
            if (d.signum() < 0) {
                throw fail("金额有误");
            }
            return d;
        } catch (NumberFormatException e) {
            throw fail("金额有误");
        }
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static List<String> strings(Call call, String key) {
        List<String> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(call.require(key, "数据为空")).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw fail("数据格式有误");
        }
        return out;
    }

    private static List<Integer> ints(Call call, String key) {
        List<Integer> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(call.require(key, "数据为空")).getAsJsonArray()) {
                out.add(e.getAsInt());
            }
        } catch (IllegalStateException | NumberFormatException | com.google.gson.JsonParseException e) {
            throw fail("数据格式有误");
        }
        return out;
    }
}
