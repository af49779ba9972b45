// Stands in for the app's backend server: the books of the my-box, wallet and profile jobs, kept beside BackendState.
package com.weldatra.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Order;
import com.weldatra.backend.BackendState.Station;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import static com.weldatra.backend.BackendServer.fail;

/**
 * What MyBoxApi, WalletApi and ProfileApi keep: bank and pay accounts, pay orders, appointments,
 * redemptions, withdrawals, recharges, transfers, coupons and identities. One instance per
 * BackendState, so {@link BackendServer#reset()} clears it; seeded from seed.json's "coupons",
 * "bankCards", "identities" and "chargeMeals".
 * <p>
 * Pay orders: the Alipay order string is the usual signed key=value list (app_id, biz_content with
 * out_trade_no/total_amount/subject, sign_type, sign); the WeChat one is the JSON of WXPayInfo. A pay
 * is confirmed by 10002007 with the Alipay answer (Base64 of it, or as it is), whose
 * alipay_trade_app_pay_response must name the order's number, amount and app id.
 */
final class Books {

    static final String ALIPAY_APP_ID = "2021000000000001";
    static final String WX_APP_ID = "wx0000000000000000";
    static final String WX_PARTNER_ID = "1900000000";
    /** What one box is redeemed for (兑现单价). */
    static final BigDecimal PER_PRICE = new BigDecimal("10.00");
    /** What one collect time (盒币) costs when recharged without a meal. */
    static final BigDecimal TIME_COST = new BigDecimal("1.00");
    /** The deposit an account pays once. */
    static final BigDecimal DEPOSIT = new BigDecimal("99.00");
    /** The amount that verifies a pay account. */
    static final BigDecimal BIND_AMT = new BigDecimal("0.01");

    private static final Map<BackendState, Books> ALL = new WeakHashMap<>();

    // ---- seeded ----

    static final class Card {
        int id, accountId;
        String cardType, cardNum, bankName, bankCode;
        boolean withdrawBank;
    }

    static final class Coupon {
        int id, accountId;
        String name, type, productIds, memo;
        double percent;
        long startDate, expiredDate;
        boolean used;
    }

    static final class Identity {
        int accountId;
        String idCard, name, sex, birthday;
        String expressId;
    }

    static final class Meal {
        int id, times;
        double money;
        String desc;
        boolean sales;
    }

    private static final class Extra {
        List<Coupon> coupons = new ArrayList<>();
        List<Card> bankCards = new ArrayList<>();
        List<Identity> identities = new ArrayList<>();
        List<Meal> chargeMeals = new ArrayList<>();
    }

    // ---- made at run time ----

    /** A pay the app makes through Alipay or WeChat: CHARGE, DEPOSIT, BOOK or ACCOUNT_BIND. */
    static final class PayOrder {
        String orderNo, tradeType, payType, state = BackendState.WAIT_PAY;
        int recordId, accountId;
        BigDecimal payAmt;
        long insertTime, payTime;
    }

    static final class Item {
        int productId, num;
        BigDecimal price;
    }

    /** An appointment (预约); its state is that of the Order of the same number in BackendState.orders. */
    static final class Appointment {
        String orderNo, payType;
        int accountId, stationId;
        Integer couponId;
        List<Item> items = new ArrayList<>();
        int totalNum;
        BigDecimal totalPrice, discountAmt, payAmt;
        long insertTime;
    }

    /** A redemption of boxes for cash (兑现): UN_COLLECT until the station takes the boxes. */
    static final class CashOrder {
        String orderNo, state = "UN_COLLECT";
        int accountId, stationId, cardId, boxNum;
        List<String> boxNos = new ArrayList<>();
        BigDecimal redeemAmt;
        long insertTime;
    }

    static final class Withdrawal {
        int id, accountId;
        String account, bankName, orderNo, tradeNo, memo, state = "TRANSFERRING";
        BigDecimal amt, totalAmt;
        long insertTime;
    }

    static final class Recharge {
        int id, accountId, times;
        Integer mealId;
        BigDecimal price;
        String orderNo, state = BackendState.WAIT_PAY;
        long insertTime, accTime;
    }

    static final class Transfer {
        String orderNo, memo;
        int fromId, toId;
        List<String> boxNos = new ArrayList<>();
        long time;
    }

    /** A bank card read by 10002000, to be named by authId when the card is added. */
    static final class CardScan {
        int authId, accountId;
        String cardNum;
    }

    final BackendState state;
    final List<Card> cards;
    final List<Coupon> coupons;
    final List<Identity> identities;
    final List<Meal> meals;
    final List<PayOrder> payOrders = new ArrayList<>();
    final List<Appointment> appointments = new ArrayList<>();
    final List<CashOrder> cashOrders = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Recharge> recharges = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    final List<CardScan> cardScans = new ArrayList<>();

    private Books(BackendState state) {
        this.state = state;
        Extra extra;
        try (InputStream in = Books.class.getResourceAsStream("/com/weldatra/backend/seed.json")) {
            extra = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Extra.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        cards = extra.bankCards;
        coupons = extra.coupons;
        identities = extra.identities;
        meals = extra.chargeMeals;
    }

    static Books of(BackendState state) {
        synchronized (ALL) {
            Books b = ALL.get(state);
            if (b == null) {
                b = new Books(state);
                ALL.put(state, b);
            }
            return b;
        }
    }

    static Books of(Call call) {
        return of(call.state);
    }

    /** What AccountInfo shows of these books (BackendState.accountInfo calls this last). */
    void amend(Account a, Map<String, Object> m) {
        if (openCash(a) != null) {
            m.put("hasCashedOrder", true);
        }
        if (currentAppointment(a) != null) {
            m.put("makeAppointment", true);
        }
        m.put("redeemableAmt", PER_PRICE.multiply(BigDecimal.valueOf(redeemableBoxes(a).size())).doubleValue());
        Identity id = identity(a);
        if (id != null && id.expressId != null) {
            for (BackendState.ExpressCompany e : state.seed.expressCompanies) {
                if (e.id.equals(id.expressId)) {
                    m.put("company", e.name);
                    m.put("companyIconUrl", state.url(e.iconUrl));
                }
            }
        }
    }

    // ---- lookups ----

    List<Card> cards(Account a) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) {
            if (c.accountId == a.id) list.add(c.withdrawBank ? 0 : list.size(), c);
        }
        return list;
    }

    Card card(Account a, int id) {
        for (Card c : cards) {
            if (c.accountId == a.id && c.id == id) return c;
        }
        throw fail("银行卡不存在");
    }

    /** Makes the account's withdraw account the card (null: the first card left, or none). */
    void setWithdraw(Account a, Card card) {
        List<Card> mine = cards(a);
        if (card == null && !mine.isEmpty()) {
            card = mine.get(0);
        }
        for (Card c : mine) {
            c.withdrawBank = c == card;
        }
        a.withdrawAccount = card == null ? "" : card.bankName + "(" + tail(card.cardNum) + ")";
    }

    Identity identity(Account a) {
        for (Identity i : identities) {
            if (i.accountId == a.id) return i;
        }
        return null;
    }

    /** The open (unpaid or paid, not yet collected) appointment of the account. */
    Appointment currentAppointment(Account a) {
        for (int i = appointments.size() - 1; i >= 0; i--) {
            Appointment ap = appointments.get(i);
            String s = appointmentState(ap);
            if (ap.accountId == a.id && (BackendState.WAIT_PAY.equals(s) || "WAIT_SEND".equals(s))) return ap;
        }
        return null;
    }

    Order order(String orderNo) {
        for (Order o : state.orders) {
            if (o.orderNo.equals(orderNo)) return o;
        }
        return null;
    }

    String appointmentState(Appointment ap) {
        Order o = order(ap.orderNo);
        return o == null ? BackendState.CANCEL : o.state;
    }

    CashOrder openCash(Account a) {
        for (CashOrder c : cashOrders) {
            if (c.accountId == a.id && "UN_COLLECT".equals(c.state)) return c;
        }
        return null;
    }

    /** Boxes the account holds in stock that no redemption or unpaid order has taken. */
    List<Box> redeemableBoxes(Account a) {
        List<String> taken = new ArrayList<>();
        for (CashOrder c : cashOrders) {
            if ("UN_COLLECT".equals(c.state)) taken.addAll(c.boxNos);
        }
        List<Box> list = new ArrayList<>();
        for (Box b : state.seed.boxes) {
            if (b.memberId == a.id && BackendState.IN_STOCK.equals(b.state) && !taken.contains(b.boxNo)
                    && state.orderHolding(b, a) == null) {
                list.add(b);
            }
        }
        return list;
    }

    Station station(int id) {
        for (Station s : state.seed.stations) {
            if (s.id == id) return s;
        }
        throw fail("回收站不存在");
    }

    /** The stations, nearest first, with their distance in metres from the point (no point: as seeded). */
    List<Map<String, Object>> stations(Double lat, Double lon) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Station s : state.seed.stations) {
            Map<String, Object> m = station(s);
            if (lat != null && lon != null) {
                m.put("distance", (double) Math.round(km(lat, lon, s.lat, s.lon) * 1000));
            }
            list.add(m);
        }
        if (lat != null && lon != null) {
            list.sort((x, y) -> Double.compare((Double) x.get("distance"), (Double) y.get("distance")));
        }
        return list;
    }

    static Map<String, Object> station(Station s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("name", s.name);
        m.put("contact", s.contact);
        m.put("mobile", s.mobile);
        m.put("address", s.address);
        m.put("lon", s.lon);
        m.put("lat", s.lat);
        return m;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** lat and lon of the request; a pair that is no place on earth is refused. */
    static double[] location(Call call) {
        try {
            double lat = Double.parseDouble(call.require("lat", "缺少定位信息"));
            double lon = Double.parseDouble(call.require("lon", "缺少定位信息"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                throw fail("定位信息有误");
            }
            return new double[]{lat, lon};
        } catch (NumberFormatException e) {
            throw fail("定位信息有误");
        }
    }

    static List<Map<String, Object>> payWays() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(payWay("ALIPAY", "支付宝", "/static/img/pay_alipay.png"));
        list.add(payWay("WECHAT", "微信支付", "/static/img/pay_wechat.png"));
        return list;
    }

    private static Map<String, Object> payWay(String type, String name, String icon) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("icon", icon);
        m.put("payName", name);
        m.put("type", type);
        return m;
    }

    // ---- pay orders ----

    /** A new WAIT_PAY order; payType ALIPAY or WECHAT. */
    PayOrder newPay(Call call, String tradeType, String payType, BigDecimal amt) {
        if (!"ALIPAY".equals(payType) && !"WECHAT".equals(payType)) {
            throw fail("不支持的支付方式");
        }
        PayOrder p = new PayOrder();
        p.orderNo = state.newNo("T");
        p.recordId = state.nextId();
        p.accountId = call.account.id;
        p.tradeType = tradeType;
        p.payType = payType;
        p.payAmt = amt.setScale(2, RoundingMode.HALF_UP);
        p.insertTime = state.now();
        payOrders.add(p);
        return p;
    }

    PayOrder payOrder(String orderNo) {
        for (PayOrder p : payOrders) {
            if (p.orderNo.equals(orderNo)) return p;
        }
        return null;
    }

    /** What the pay SDK is handed: Alipay's signed order string, or WeChat's pay request JSON. */
    String orderInfo(PayOrder p, String subject) {
        if ("WECHAT".equals(p.payType)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appid", WX_APP_ID);
            m.put("partnerid", WX_PARTNER_ID);
            m.put("prepayid", "wx" + p.orderNo);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", state.randomHex(16));
            m.put("timestamp", String.valueOf(p.insertTime / 1000));
            // WeChat Pay signs the sorted key=value&... string of these fields, joined with its
            // API key. This stub instead takes sign() of the map's toString form, "{appid=...,
            // partnerid=...}", with no key.
            m.put("sign", sign(m.toString()));
            return new Gson().toJson(m);
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", p.orderNo);
        biz.addProperty("total_amount", p.payAmt.toPlainString());
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String text = "app_id=" + ALIPAY_APP_ID + "&biz_content=" + enc(biz.toString()) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.insertTime))) + "&version=1.0";
        return text + "&sign=" + sign(text);
    }

    /**
     * 10002007's check of an Alipay answer: marks the order paid, or refuses. The answer is Base64
     * of the pay result JSON or the JSON itself.
     */
    PayOrder confirm(Call call) {
        PayOrder p = payOrder(call.require("orderNo", "缺少订单号"));
        if (p == null || p.accountId != call.account.id) {
            throw fail("订单不存在");
        }
        if (!BackendState.WAIT_PAY.equals(p.state)) {
            throw fail("订单已处理");
        }
        if (!p.payType.equals(call.get("payType")) || !p.tradeType.equals(call.get("tradeType"))) {
            throw fail("订单信息不符");
        }
        String info = call.require("resultInfo", "缺少支付结果");
        JsonObject answer;
        try {
            String json = info.trim().startsWith("{") ? info : new String(Base64.getDecoder().decode(info.trim()), StandardCharsets.UTF_8);
            answer = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("alipay_trade_app_pay_response");
        } catch (RuntimeException e) {
            throw fail("支付结果无法解析");
        }
        if (answer == null || !"10000".equals(text(answer, "code")) || !ALIPAY_APP_ID.equals(text(answer, "app_id"))
                || !p.orderNo.equals(text(answer, "out_trade_no"))) {
            throw fail("支付未成功");
        }
        try {
            if (new BigDecimal(text(answer, "total_amount")).compareTo(p.payAmt) != 0) {
                throw fail("支付金额不符");
            }
        } catch (NumberFormatException | NullPointerException e) {
            throw fail("支付金额不符");
        }
        p.state = "PAID";
        p.payTime = state.now();
        return p;
    }

    private static String text(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    // ---- what the image a device took holds ----

    /** The text of the first QR code or barcode in an image (Base64 of its file), or null. */
    static String codeIn(String base64) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        if (img == null) {
            return null;
        }
        int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    // ---- small things ----

    static BigDecimal money(Call call, String key, String desc) {
        try {
            return new BigDecimal(call.require(key, desc)).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw fail(desc);
        }
    }

    static String tail(String cardNum) {
        return cardNum.length() <= 4 ? cardNum : cardNum.substring(cardNum.length() - 4);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** A QR url of the app's QrType templates ({0}: the number). */
    static String qr(String type, String no) {
        return MessageFormat.format("http://qr.boxapp.example/c/{0}/{1}.html", type, no);
    }

    /** Reasons a user may give for a cancel. */
    static Map<String, Object> reasons(String... texts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String t : texts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", t);
            m.put("needAdditional", false);
            m.put("check", false);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contents", list);
        return m;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives the uppercase hex SHA-256 digest of the text, made without any key. The Alipay order
     * string declares sign_type=RSA2, for which Alipay expects a Base64 SHA256withRSA signature
     * made with the app's private key. So this value stands in place of a real signature and would
     * not verify as one.
     */
    static String sign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
