// Stands in for the app's backend server: its data (seeded from seed.json), sessions and records, in memory.
package com.weldatra.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows. One instance per {@link BackendServer#reset()}; the server calls
 * the handlers one at a time, so nothing here is synchronized.
 */
public final class BackendState {

    /** Box states. */
    public static final String IN_STOCK = "IN_STOCK";
    public static final String SENDING = "SENDING";

    /** Order states (AppointmentEnum names). */
    public static final String WAIT_PAY = "WAIT_PAY";
    public static final String CANCEL = "CANCEL";

    // ---- seed classes (field names as in seed.json) ----

    public static final class Version {
        public int versionCode;
        public String versionName, desc, forceDesc, maintainTitle, maintainDesc, url, licenseUrl, feedBackUrl;
        public boolean force, maintaining;
    }

    public static final class Company {
        public int id;
        public String name, iconUrl, markIconUrl;
    }

    public static final class Organisation {
        public int id, companyId, parentId;
        public String name, state, property, address, mngName, mngMobile, mngIdCard;
        public Double organLat, organLng;
        public long insertTime;
    }

    public static final class Account {
        public int id, role, companyId, netId, storeId;
        public String memberId, mobile, name, sex, pwd, state, property, permissions, portraitIconUrl,
                depositAmount, withdrawAccount;
        public boolean certificated;
        public double balance, redeemableAmt;
        public int collectTimes;
        /** Place of the last login, to tell a login from elsewhere. */
        public String lastPlace;
    }

    public static final class Product {
        public int id;
        public String name, productType, type, unit, spec, img, desc;
        public float price;
    }

    public static final class ProductionBatch {
        public int id, productTypeId, providerId;
        public String productionNo, productName, flag;
        public double costPrice;
        public long productionTime, expireTime, createTime, updateTime;
    }

    public static final class Box {
        public int id;
        public String boxNo, rfid, lockNo, state;
        public Integer productId, batchId;
        /** Organisation the box is at, and the member who holds it (0: none). */
        public int netId, memberId;
        public boolean inWarehouse, free;
        public long insertTime, updateTime;
        /** The leg the box travels on while SENDING. */
        public transient Leg leg;
    }

    public static final class Station {
        public int id;
        public String name, contact, mobile, address;
        public double lon, lat;
    }

    public static final class Message {
        public int id, memberId;
        public String title, summary, icon, imageUrl, url, action;
        public long insertTime;
    }

    public static final class ExpressCompany {
        public String id, name, iconUrl;
    }

    public static final class Protocol {
        public int pid;
        public String name, url, iconUrl;
    }

    public static final class Question {
        public int qid;
        public String question, url;
    }

    public static final class Page {
        public String path, title, body;
    }

    /** A newbie guide item (10000006): id 1 the shipping guide, 2 the receiving guide. */
    public static final class Guide {
        public int id;
        public String name, url, ruleName, ruleUrl;
    }

    /** A lock opener whose QR code (QH001) can be scanned. */
    public static final class LockOpener {
        public int id;
        public String name, mac, pin;
        /** The account the opener is bound to (0: none; CourierApi 10009101-10009104). */
        public int memberId;
    }

    static final class Seed {
        Version version;
        List<Company> companies;
        List<Organisation> organisations;
        List<Account> accounts;
        List<Product> products;
        List<ProductionBatch> productionBatches;
        List<Box> boxes;
        List<Station> stations;
        List<Message> messages;
        List<ExpressCompany> expressCompanies;
        List<Protocol> protocols;
        List<Question> questions;
        List<Page> pages;
        List<Guide> guides;
        List<LockOpener> lockOpeners;
        List<String> images;
    }

    // ---- what happens at run time ----

    public static final class Session {
        public String token;
        public int accountId;
        public long loginTime;
        public boolean dangerousLogin;
    }

    public static final class Sms {
        public String sendId, mobile, code;
        public long time;
    }

    /** One box's trip: shipped in a send batch, received in a receive batch. */
    public static final class Leg {
        public String boxNo, sendBatchNo, receiveBatchNo, sendMobile, receiveMobile, receiverMobile;
        public int sendMemberId, receiveMemberId;
        /** true: only receiverMobile may receive the box. */
        public boolean whiteList;
        public long sendTime, receiveTime;
        public String place;
        /** Product codes packed in the box (package ship), else empty. */
        public List<String> productIds = new ArrayList<>();
        /** Open code sent to receiverMobile (10003002 with a receiver), good once while the box travels. */
        public String openCode;
        public boolean openCodeUsed;
    }

    /** A product code packed in a box (the app's ReProductBean): state 0 packed, 1 received. */
    public static final class PackRow {
        public int id;
        public String boxNo, batchNo, productCode;
        public int state;
        public long insertTime, updateTime;
    }

    public static final class Order {
        public int id, recordId, memberId, netId, totalNum;
        public String orderNo, payType, tradeType, state, reason;
        public double payAmt;
        public List<String> boxNos = new ArrayList<>();
        public long insertTime, updateTime;
    }

    /** A warehouse operation (WarehouseApi): its type, who did it, for whom, where, which boxes. */
    public static final class StockRecord {
        public String recordNo, type;
        public int memberId, personId, netId;
        public List<String> boxNos = new ArrayList<>();
        public long time;
    }

    /** A repair report (RepairApi): the box, its problem and where, who reported it and when; state 0 reported. */
    public static final class Repair {
        public int id, memberId, netId, state;
        public String boxNo, problemDesc, address;
        public long createTime;
    }

    /** A box opened (OpenBoxApi): how (the app's openlockType codes), by whom, when. */
    public static final class Open {
        public String boxNo, openlockType;
        public int memberId;
        public long time;
    }

    public static final class Upload {
        public String fileId, fileName, contentType;
        public int accountId;
        public byte[] bytes;
    }

    public final Seed seed;
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, Sms> sms = new HashMap<>();
    public final List<Leg> legs = new ArrayList<>();
    public final List<PackRow> packRows = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<StockRecord> stockRecords = new ArrayList<>();
    public final List<Repair> repairs = new ArrayList<>();
    public final List<Open> opens = new ArrayList<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    /** "accountId:messageId" of the messages read. */
    public final Set<String> readMessages = new HashSet<>();
    public final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    /** New ids start above every id in seed.json. */
    private int seq = 1000;

    private BackendState(Seed seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
    }

    static BackendState load(String baseUrl) {
        try (InputStream in = BackendState.class.getResourceAsStream("/com/weldatra/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the class path");
            }
            Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            return new BackendState(seed, baseUrl);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    /** The version record 10001003 answers from (a test raises it to offer an update). */
    public Version version() {
        return seed.version;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public int nextId() {
        return ++seq;
    }

    /** A served path as the app must see it (base_url + path); other text as it is. */
    public String url(String path) {
        return path != null && path.startsWith("/") ? baseUrl + path : path;
    }

    /** e.g. S20240501103000007: prefix, time, sequence. */
    public String newNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", nextId() % 1000);
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public static boolean isToday(long time) {
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public Account account(int id) {
        for (Account a : seed.accounts) {
            if (a.id == id) return a;
        }
        return null;
    }

    public Account accountByMobile(String mobile) {
        for (Account a : seed.accounts) {
            if (a.mobile.equals(mobile)) return a;
        }
        return null;
    }

    /** The account of an issued token, or null. */
    public Account accountOfToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : account(s.accountId);
    }

    public Session newSession(Account account, String place) {
        Session s = new Session();
        s.token = randomHex(16);
        s.accountId = account.id;
        s.loginTime = now();
        s.dangerousLogin = account.lastPlace != null && place != null && !account.lastPlace.equals(place);
        if (place != null) {
            account.lastPlace = place;
        }
        sessions.put(s.token, s);
        return s;
    }

    public Company company(int id) {
        for (Company c : seed.companies) {
            if (c.id == id) return c;
        }
        return null;
    }

    public Organisation org(int id) {
        for (Organisation o : seed.organisations) {
            if (o.id == id) return o;
        }
        return null;
    }

    /** true when org id is the account's organisation or one below it. */
    public boolean inScope(Account account, int orgId) {
        for (Organisation o = org(orgId); o != null; o = o.parentId == 0 ? null : org(o.parentId)) {
            if (o.id == account.netId) return true;
        }
        return false;
    }

    public Product product(Integer id) {
        if (id == null) return null;
        for (Product p : seed.products) {
            if (p.id == id) return p;
        }
        return null;
    }

    public Box boxByNo(String boxNo) {
        for (Box b : seed.boxes) {
            if (b.boxNo.equalsIgnoreCase(boxNo)) return b;
        }
        return null;
    }

    /** idType "2": the code is an RFID, otherwise a box number. */
    public Box box(String code, String idType) {
        if (!"2".equals(idType)) {
            return boxByNo(code);
        }
        for (Box b : seed.boxes) {
            if (b.rfid != null && b.rfid.equalsIgnoreCase(code)) return b;
        }
        return null;
    }

    /** The unpaid order of another account that holds the box, or null. */
    public Order orderHolding(Box box, Account except) {
        for (Order o : orders) {
            if (WAIT_PAY.equals(o.state) && o.memberId != except.id && o.boxNos.contains(box.boxNo)) return o;
        }
        return null;
    }

    public List<PackRow> packRows(String boxNo, int state) {
        List<PackRow> list = new ArrayList<>();
        for (PackRow r : packRows) {
            if (r.boxNo.equalsIgnoreCase(boxNo) && r.state == state) list.add(r);
        }
        return list;
    }

    /** Splits a comma list, dropping blanks and repeats. */
    public static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        for (String s : list.split(",")) {
            s = s.trim();
            if (!s.isEmpty() && !out.contains(s)) out.add(s);
        }
        return out;
    }

    /** PagesBean JSON of one page of a list (page from 1). */
    public static Map<String, Object> page(List<?> all, int page, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", new ArrayList<>(all.subList(from, to)));
        m.put("hasNextPage", to < all.size());
        m.put("currentPage", page);
        return m;
    }

    /** PagesBean JSON of a whole list. */
    public static Map<String, Object> page(List<?> all) {
        return page(all, 1, Math.max(1, all.size()));
    }

    // ---- views shared by several codes ----

    /** The app's AccountInfo of an account (API.md §5), counters computed from the records. */
    public Map<String, Object> accountInfo(Account a, Session session) {
        Company c = company(a.companyId);
        Organisation net = org(a.netId);
        Organisation store = org(a.storeId);
        int boxNum = 0;
        for (Box b : seed.boxes) {
            if (b.memberId == a.id && IN_STOCK.equals(b.state)) boxNum++;
        }
        int todayCollect = 0, todayDelivery = 0, nonDelivery = 0;
        for (Leg l : legs) {
            if (l.sendMemberId == a.id && isToday(l.sendTime)) todayCollect++;
            if (l.receiveMemberId == a.id && isToday(l.receiveTime)) todayDelivery++;
            if (l.receiveBatchNo == null && a.mobile.equals(l.receiverMobile)) nonDelivery++;
        }
        int unread = 0;
        for (Message m : seed.messages) {
            if ((m.memberId == 0 || m.memberId == a.id) && !readMessages.contains(a.id + ":" + m.id)) unread++;
        }
        boolean appointment = false;
        for (Order o : orders) {
            if (o.memberId == a.id && WAIT_PAY.equals(o.state)) appointment = true;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("memberId", a.memberId);
        m.put("name", a.name);
        m.put("sex", a.sex);
        m.put("mobile", a.mobile);
        m.put("role", a.role);
        m.put("state", a.state);
        m.put("certificated", a.certificated);
        m.put("dangerousLogin", session != null && session.dangerousLogin);
        m.put("portraitIconUrl", url(a.portraitIconUrl));
        m.put("company", c == null ? null : c.name);
        m.put("companyId", String.valueOf(a.companyId));
        m.put("companyIconUrl", c == null ? null : url(c.iconUrl));
        m.put("companyMarkIconUrl", c == null ? null : url(c.markIconUrl));
        m.put("net", net == null ? null : net.name);
        m.put("netId", String.valueOf(a.netId));
        m.put("storeId", String.valueOf(a.storeId));
        m.put("storeName", store == null ? null : store.name);
        m.put("permissions", a.permissions);
        m.put("property", a.property);
        m.put("nonDeliveryCount", nonDelivery);
        m.put("unreadMessNum", unread);
        m.put("boxNum", boxNum);
        m.put("todayDeliveryNum", todayDelivery);
        m.put("todayCollectNum", todayCollect);
        m.put("collectTimes", a.collectTimes);
        m.put("balance", a.balance);
        m.put("redeemableAmt", a.redeemableAmt);
        m.put("withdrawAccount", a.withdrawAccount);
        m.put("depositAmount", a.depositAmount);
        m.put("makeAppointment", appointment);
        m.put("hasCashedOrder", false);
        Books.of(this).amend(a, m);
        return m;
    }

    /** The app's DProduct of a box: box, its product, holder and organisation (API.md §5). */
    public Map<String, Object> boxInfo(Box b) {
        Product p = product(b.productId);
        Account holder = account(b.memberId);
        Organisation net = org(b.netId);
        Company c = net == null ? null : company(net.companyId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("boxNo", b.boxNo);
        m.put("lockNo", b.lockNo);
        m.put("rfid", b.rfid);
        m.put("qrCode", b.boxNo);
        m.put("state", b.state);
        m.put("lock", b.free ? "是" : "否");
        m.put("inWarehouse", b.inWarehouse ? "是" : "否");
        if (p != null) {
            m.put("productId", p.id);
            m.put("productName", p.name);
            m.put("name", p.name);
            m.put("productType", p.productType);
            m.put("type", p.type);
            m.put("unit", p.unit);
            m.put("spec", p.spec);
            m.put("price", p.price);
            m.put("img", url(p.img));
            m.put("desc", p.desc);
        }
        if (holder != null) {
            m.put("memberId", holder.id);
            m.put("memberName", holder.name);
            m.put("memberPhone", holder.mobile);
        }
        if (net != null) {
            m.put("netId", net.id);
            m.put("netName", net.name);
            m.put("netAdmin", net.mngName);
            m.put("netAdminPhone", net.mngMobile);
            m.put("companyId", net.companyId);
            m.put("companyName", c == null ? null : c.name);
        }
        m.put("insertTime", b.insertTime);
        m.put("updateTime", b.updateTime == 0 ? b.insertTime : b.updateTime);
        return m;
    }
}
