// Stands in for the app's backend server: messages, newbie guide, agreements and FAQ, scanned codes, the day's records.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Guide;
import com.weldatra.backend.BackendState.Leg;
import com.weldatra.backend.BackendState.LockOpener;
import com.weldatra.backend.BackendState.Message;
import com.weldatra.backend.BackendState.Order;
import com.weldatra.backend.BackendState.Protocol;
import com.weldatra.backend.BackendState.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.weldatra.backend.BackendServer.fail;

/**
 * <pre>
 * | Code     | Tok | Keys                                  | Result                                           |
 * | 10001009 | Y   | currentPage, pageSize                 | PagesBean&lt;Message&gt;: the account's messages, newest first, state UNREAD/READ |
 * | 10001010 | Y   | recordId                              | Message: the message is READ for the account from now on |
 * | 10000006 | Y   | —                                     | NewGuideLines {items:[GuideItem]} (seed "guides")  |
 * | 10008001 | Y   | —                                     | ProtocolAndQuestion {protocols, questions}         |
 * | 10000002 | Y   | content                               | {type, data} of a scanned QR code (below)          |
 * | 10001006 | Y   | page, pageSize, keyWords, searchDate  | CollectRecordPageBeans&lt;CollectRecord&gt;: boxes the account shipped that day |
 * | 10001007 | Y   | page, pageSize, keyWords, searchDate  | DeliveryRecordPageBeans&lt;DeliveryRecord&gt;: boxes the account received that day |
 * </pre>
 * QR contents (10000002), {0} as in QrType's url templates; the two the app leaves blank are chosen
 * here in the same form:
 * <pre>
 * | http://qr.boxapp.example/c/qh001/{id}.html       | QH001 | BindLock {id, name, mac, pin} of lock opener id (seed "lockOpeners") |
 * | http://qr.boxapp.example/c/qh002/{memberId}.html | QH002 | QrScanTransferBox {name, sn, company, portraitIconUrl, maxBoxSize}: the member to transfer boxes to; maxBoxSize = boxes the scanning account holds in stock |
 * | http://qr.boxapp.example/c/qh010/{couponNo}.html | QH010 | {couponNo}                                      |
 * | http://qr.boxapp.example/c/qh011/{orderNo}.html  | QH011 | ScanPayInfo {name, netPlace, orderNo, totalAmt, item}: an unpaid order |
 * </pre>
 * Any other content is refused ("无法识别的二维码"). searchDate is yyyyMMdd (today when blank);
 * keyWords, when given, keeps the records whose box number or mobiles contain it. A record's
 * orderNo is its box number; a shipped box is SEND until it is received, then FINISHED.
 */
public final class ContentApi {

    private static final Pattern QR = Pattern.compile("^https?://qr\\.boxapp\\.example/c/(qh\\d{3})/([^/]+)\\.html$");

    private ContentApi() {
    }

    static void register(BackendServer server) {
        server.api("10001009", true, ContentApi::messages);
        server.api("10001010", true, ContentApi::readMessage);
        server.api("10000006", true, ContentApi::guides);
        server.api("10008001", true, ContentApi::protocols);
        server.api("10000002", true, ContentApi::parseQr);
        server.api("10001006", true, ContentApi::collectRecords);
        server.api("10001007", true, ContentApi::deliveryRecords);
    }

    /**
     * The server writes a message to an account (memberId 0: to everyone) before it pushes it; the
     * push itself is the JPush stand-in's (JPushInterface.push). Returns the message's id.
     */
    public static int sendMessage(BackendServer server, int memberId, String title, String summary) {
        BackendState state = server.state();
        Message m = new Message();
        m.id = 0;
        for (Message old : state.seed.messages) {
            m.id = Math.max(m.id, old.id);
        }
        m.id++;
        m.memberId = memberId;
        m.title = title;
        m.summary = summary;
        m.icon = "/static/img/message.png";
        m.imageUrl = "";
        m.url = "";
        m.action = "NONE";
        m.insertTime = state.now();
        state.seed.messages.add(m);
        return m.id;
    }

    private static boolean isRead(Call call, Message m) {
        return call.state.readMessages.contains(call.account.id + ":" + m.id);
    }

    private static Map<String, Object> message(Call call, Message m, long updateTime) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", m.id);
        o.put("title", m.title);
        o.put("summary", m.summary);
        o.put("icon", call.state.url(m.icon));
        o.put("imageUrl", call.state.url(m.imageUrl));
        o.put("url", call.state.url(m.url));
        o.put("insertTime", m.insertTime);
        o.put("updateTime", updateTime);
        o.put("state", isRead(call, m) ? "READ" : "UNREAD");
        o.put("action", m.action);
        return o;
    }

    /** 10001009 currentPage, pageSize → PagesBean&lt;Message&gt;. */
    private static Object messages(Call call) {
        List<Message> mine = new ArrayList<>();
        for (Message m : call.state.seed.messages) {
            if (m.memberId == 0 || m.memberId == call.account.id) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(b.insertTime, a.insertTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message m : mine) {
            rows.add(message(call, m, m.insertTime));
        }
        return BackendState.page(rows, Math.max(1, call.getInt("currentPage", 1)), Math.max(1, call.getInt("pageSize", 15)));
    }

    /** 10001010 recordId → Message, now READ. */
    private static Object readMessage(Call call) {
        int id = call.getInt("recordId", -1);
        for (Message m : call.state.seed.messages) {
            if (m.id == id && (m.memberId == 0 || m.memberId == call.account.id)) {
                call.state.readMessages.add(call.account.id + ":" + m.id);
                return message(call, m, call.state.now());
            }
        }
        throw fail("消息不存在");
    }

    /** 10000006 → NewGuideLines. */
    private static Object guides(Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Guide g : call.state.seed.guides) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", g.id);
            o.put("name", g.name);
            o.put("url", call.state.url(g.url));
            o.put("ruleName", g.ruleName);
            o.put("ruleUrl", call.state.url(g.ruleUrl));
            items.add(o);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", items);
        return result;
    }

    /** 10008001 → ProtocolAndQuestion. */
    private static Object protocols(Call call) {
        List<Map<String, Object>> protocols = new ArrayList<>();
        for (Protocol p : call.state.seed.protocols) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("pid", p.pid);
            o.put("name", p.name);
            o.put("url", call.state.url(p.url));
            o.put("iconUrl", call.state.url(p.iconUrl));
            protocols.add(o);
        }
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Question q : call.state.seed.questions) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("qid", q.qid);
            o.put("question", q.question);
            o.put("url", call.state.url(q.url));
            questions.add(o);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("protocols", protocols);
        result.put("questions", questions);
        return result;
    }

    /** 10000002 content → {type, data}. */
    private static Object parseQr(Call call) {
        Matcher m = QR.matcher(call.require("content", "二维码内容为空"));
        if (!m.matches()) {
            throw fail("无法识别的二维码");
        }
        String type = m.group(1).toUpperCase();
        String key = m.group(2);
        Map<String, Object> data = new LinkedHashMap<>();
        switch (type) {
            case "QH001": {
                LockOpener opener = null;
                for (LockOpener o : call.state.seed.lockOpeners) {
                    if (String.valueOf(o.id).equals(key)) opener = o;
                }
                if (opener == null) {
                    throw fail("开锁器不存在");
                }
                data.put("id", opener.id);
                data.put("name", opener.name);
                data.put("mac", opener.mac);
                data.put("pin", opener.pin);
                break;
            }
            case "QH002": {
                Account to = null;
                for (Account a : call.state.seed.accounts) {
                    if (a.memberId.equals(key)) to = a;
                }
                if (to == null) {
                    throw fail("用户不存在");
                }
                if (to.id == call.account.id) {
                    throw fail("不能转让给自己");
                }
                int inStock = 0;
                for (Box b : call.state.seed.boxes) {
                    if (b.memberId == call.account.id && BackendState.IN_STOCK.equals(b.state)) inStock++;
                }
                BackendState.Company c = call.state.company(to.companyId);
                data.put("name", to.name);
                data.put("sn", to.memberId);
                data.put("company", c == null ? null : c.name);
                data.put("portraitIconUrl", call.state.url(to.portraitIconUrl));
                data.put("maxBoxSize", inStock);
                break;
            }
            case "QH010":
                data.put("couponNo", key);
                break;
            case "QH011": {
                Order order = null;
                for (Order o : call.state.orders) {
                    if (o.orderNo.equals(key)) order = o;
                }
                if (order == null || !BackendState.WAIT_PAY.equals(order.state)) {
                    throw fail("订单不存在或已支付");
                }
                Account payer = call.state.account(order.memberId);
                BackendState.Organisation net = call.state.org(order.netId);
                data.put("name", payer == null ? null : payer.name);
                data.put("netPlace", net == null ? null : net.name);
                data.put("orderNo", order.orderNo);
                data.put("totalAmt", order.payAmt);
                data.put("item", new ArrayList<>());
                break;
            }
            default:
                throw fail("无法识别的二维码");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type);
        result.put("data", data);
        return result;
    }

    /** 10001006 → CollectRecordPageBeans: the boxes the account shipped on searchDate. */
    private static Object collectRecords(Call call) {
        String day = day(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Leg l : call.state.legs) {
            if (l.sendMemberId == call.account.id && day.equals(format(l.sendTime)) && matches(call, l)) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("orderNo", l.boxNo);
                o.put("senderMobile", l.sendMobile);
                o.put("receiverMobile", l.receiverMobile);
                o.put("collectDate", l.sendTime);
                o.put("collectCost", 0.0);
                o.put("status", l.receiveBatchNo == null ? "SEND" : "FINISHED");
                rows.add(0, o);
            }
        }
        Map<String, Object> page = page(call, rows);
        page.put("totalCollectCount", rows.size());
        page.put("totalCollectCost", 0.0);
        return page;
    }

    /** 10001007 → DeliveryRecordPageBeans: the boxes the account received on searchDate. */
    private static Object deliveryRecords(Call call) {
        String day = day(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Leg l : call.state.legs) {
            if (l.receiveBatchNo != null && l.receiveMemberId == call.account.id && day.equals(format(l.receiveTime))
                    && matches(call, l)) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("orderNo", l.boxNo);
                o.put("senderMobile", l.sendMobile);
                o.put("receiverMobile", l.receiveMobile);
                o.put("deliveryDate", l.receiveTime);
                o.put("deliveryEarn", 0.0);
                o.put("status", "FINISHED");
                rows.add(0, o);
            }
        }
        Map<String, Object> page = page(call, rows);
        page.put("totalDeliveryCount", rows.size());
        page.put("totalDeliveryEarn", 0.0);
        return page;
    }

    private static Map<String, Object> page(Call call, List<?> rows) {
        return BackendState.page(rows, Math.max(1, call.getInt("page", 1)), Math.max(1, call.getInt("pageSize", 10)));
    }

    private static String day(Call call) {
        String day = call.get("searchDate");
        if (day == null || day.isEmpty()) {
            return format(call.state.now());
        }
        if (!day.matches("\\d{8}")) {
            throw fail("日期格式不正确");
        }
        return day;
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
    }

    private static boolean matches(Call call, Leg l) {
        String k = call.get("keyWords");
        return k == null || k.isEmpty() || l.boxNo.contains(k)
                || (l.sendMobile != null && l.sendMobile.contains(k))
                || (l.receiverMobile != null && l.receiverMobile.contains(k));
    }
}
