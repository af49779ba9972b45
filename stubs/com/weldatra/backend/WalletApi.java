// Stands in for the app's backend server: the wallet: recharge, withdraw, pay and bank accounts, coupons, collect times, deposit, pay confirmation, pay records and details.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.Books.Card;
import com.weldatra.backend.Books.CardScan;
import com.weldatra.backend.Books.Coupon;
import com.weldatra.backend.Books.Meal;
import com.weldatra.backend.Books.PayOrder;
import com.weldatra.backend.Books.Recharge;
import com.weldatra.backend.Books.Withdrawal;
import com.weldatra.backend.CourierApi.CollectOrder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * <pre>
 * | Code     | Tok | Keys                                         | Result / what it does                                   |
 * | 10000008 | Y   | —                                            | Coupons {coupons}: my unused coupons that have not expired |
 * | 10002008 | Y   | —                                            | ChargeInfo: meals (seed "chargeMeals"), fee = cost of one collect time, pay ways |
 * | 10002009 | Y   | payType, amt, mealId?                        | PayCharge: a WAIT_PAY recharge (CHARGE) of the meal's times, or of amt / fee times |
 * | 10002010 | Y   | page, pageSize                               | PagesBean&lt;MoonCoinRechargeRecord&gt;: my recharges, newest first (chosen here: RechargeRecordModel) |
 * | 10002007 | Y   | payType, resultInfo, orderNo, payAmt, recordId, tradeType | SuccessNoneBean: checks the Alipay answer (Books#confirm) and books the pay: CHARGE adds the times to collectTimes, DEPOSIT sets depositAmount, BOOK makes the appointment WAIT_SEND, ACCOUNT_BIND binds the pay account as withdraw account |
 * | 10005001 | Y   | —                                            | WithdrawBean&lt;BankCard&gt;: my cards and pay accounts, the withdraw one first, withdrawUrl |
 * | 10005002 | Y   | id, …                                        | SuccessNoneBean: card id becomes the withdraw account |
 * | 10005003 | Y   | cardNum, bankName, bankCode, authId?         | SuccessNoneBean: adds a card (12-19 digits; with authId it must be the card 10002000 read); the first card is the withdraw account |
 * | 10005004 | Y   | —                                            | SupportBanks: the kinds of account that can be bound, bankCode a PayType name (ALIPAY, WECHAT, UNION) |
 * | 10005005 | Y   | id, cardNum                                  | SuccessNoneBean: removes the card; the next one becomes the withdraw account |
 * | 10005012 | Y   | payType, amt                                 | BindAccountOrder: the 0.01 pay (ACCOUNT_BIND) that binds an Alipay or WeChat account |
 * | 10005013 | Y   | bankCardId, redeemAmt                        | WithdrawBalance: takes redeemAmt off balance into a TRANSFERRING withdrawal to the card |
 * | 10005015 | Y   | page, pageSize                               | PagesBean&lt;WithdrawalRecord&gt;: my withdrawals, newest first (chosen here: WithdrawalRecordModel) |
 * | 10009001 | Y   | —                                            | CollectTimesInfo: my collect times and their worth |
 * | 10006001 | Y   | —                                            | DepositInfo: the deposit due, pay ways |
 * | 10002006 | Y   | payType, depositAmt                          | PayDeposit: a WAIT_PAY deposit (DEPOSIT) of the deposit due (depositAmt is not trusted) |
 * | 10002000 | Y   | image (Base64 JPEG)                          | RecognizeBankCard: the card number a QR code or barcode in the picture holds (12-19 digits); authId names the reading |
 * | 10002011 | Y   | page, pageSize, searchDate, loc              | PagesBean&lt;Details&gt;: my pays that went through that day (Alipay pays confirmed, collect orders paid with box coins), newest first (chosen here: OrderRecordsModel) |
 * | 10005016 | Y   | page, pageSize, searchDate, loc              | PagesBean&lt;Details&gt;: my wallet's movements that day (withdrawals, paid recharges, box coins spent on collect orders), newest first (chosen here: DetailsModel) |
 * </pre>
 * searchDate is yyyyMMdd; a Details row is title (what and its number), time (HH:mm:ss) and the signed amount.
 * Pays made with WeChat are not confirmed by the app, so they stay WAIT_PAY here.
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(BackendServer server) {
        server.api("10000008", true, WalletApi::coupons);
        server.api("10002008", true, WalletApi::chargeInfo);
        server.api("10002009", true, WalletApi::charge);
        server.api("10002010", true, WalletApi::rechargeRecords);
        server.api("10002007", true, WalletApi::confirm);
        server.api("10005001", true, WalletApi::cardList);
        server.api("10005002", true, WalletApi::setWithdraw);
        server.api("10005003", true, WalletApi::addCard);
        server.api("10005004", true, WalletApi::supportBanks);
        server.api("10005005", true, WalletApi::removeCard);
        server.api("10005012", true, WalletApi::bindAccount);
        server.api("10005013", true, WalletApi::withdraw);
        server.api("10005015", true, WalletApi::withdrawRecords);
        server.api("10009001", true, WalletApi::collectTimes);
        server.api("10006001", true, WalletApi::depositInfo);
        server.api("10002006", true, WalletApi::deposit);
        server.api("10002000", true, WalletApi::recognizeCard);
        server.api("10002011", true, WalletApi::payRecords);
        server.api("10005016", true, WalletApi::details);
    }

    /** The app's BankCard of a card. */
    static Map<String, Object> card(Call call, Card c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("cardNum", c.cardNum);
        m.put("cardType", c.cardType);
        m.put("bankName", c.bankName);
        m.put("bankCode", c.bankCode);
        m.put("bankIconUrl", call.state.url("/static/img/bank_" + c.bankCode.toLowerCase() + ".png"));
        m.put("withdrawBank", c.withdrawBank);
        return m;
    }

    /** 10000008 → Coupons. */
    private static Object coupons(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon c : Books.of(call).coupons) {
            if (MyBoxApi.usable(call, c)) list.add(MyBoxApi.coupon(c));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coupons", list);
        return m;
    }

    // ---- recharge ----

    /** 10002008 → ChargeInfo. */
    private static Object chargeInfo(Call call) {
        List<Map<String, Object>> meals = new ArrayList<>();
        for (Meal meal : Books.of(call).meals) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", meal.id);
            m.put("money", meal.money);
            m.put("times", meal.times);
            m.put("desc", meal.desc);
            m.put("sales", meal.sales);
            meals.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fee", Books.TIME_COST.doubleValue());
        m.put("protocolUrl", call.state.url("/static/license/agreement.html"));
        m.put("payWays", Books.payWays());
        m.put("meals", meals);
        return m;
    }

    /** 10002009 → PayCharge of a new recharge. */
    private static Object charge(Call call) {
        Books books = Books.of(call);
        BigDecimal amt = Books.money(call, "amt", "请选择充值金额");
        Recharge r = new Recharge();
        String mealId = call.get("mealId");
        if (mealId != null && !mealId.isEmpty()) {
            Meal meal = null;
            for (Meal m : books.meals) {
                if (String.valueOf(m.id).equals(mealId)) meal = m;
            }
            if (meal == null) {
                throw fail("充值套餐不存在");
            }
            if (BigDecimal.valueOf(meal.money).compareTo(amt) != 0) {
                throw fail("充值金额有误");
            }
            r.mealId = meal.id;
            r.times = meal.times;
        } else {
            if (amt.signum() <= 0 || amt.remainder(Books.TIME_COST).signum() != 0) {
                throw fail("充值金额须为" + Books.TIME_COST.toPlainString() + "元的整数倍");
            }
            r.times = amt.divide(Books.TIME_COST, 0, RoundingMode.DOWN).intValue();
        }
        PayOrder pay = books.newPay(call, "CHARGE", call.require("payType", "请选择支付方式"), amt);
        r.id = pay.recordId;
        r.accountId = call.account.id;
        r.price = amt;
        r.orderNo = pay.orderNo;
        r.insertTime = pay.insertTime;
        books.recharges.add(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("desc", "盒币充值");
        m.put("orderInfo", books.orderInfo(pay, "盒币充值"));
        m.put("orderNo", pay.orderNo);
        m.put("payAmt", pay.payAmt.doubleValue());
        m.put("payType", pay.payType);
        m.put("recordId", pay.recordId);
        m.put("tradeType", "CHARGE");
        return m;
    }

    /** 10002010 → PagesBean&lt;MoonCoinRechargeRecord&gt;. */
    private static Object rechargeRecords(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Recharge> all = Books.of(call).recharges;
        for (int i = all.size() - 1; i >= 0; i--) {
            Recharge r = all.get(i);
            if (r.accountId != call.account.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(r.id));
            m.put("memberId", call.account.memberId);
            m.put("mealId", r.mealId == null ? null : String.valueOf(r.mealId));
            m.put("amount", r.times);
            m.put("totalAmount", "FINISHED".equals(r.state) ? call.account.collectTimes : 0);
            m.put("price", r.times == 0 ? 0 : r.price.divide(BigDecimal.valueOf(r.times), 2, RoundingMode.HALF_UP).doubleValue());
            m.put("totalPrice", r.price.doubleValue());
            m.put("percent", 100);
            m.put("payState", "FINISHED".equals(r.state) ? "PAID" : "UNPAID");
            m.put("accState", "FINISHED".equals(r.state) ? "DONE" : "NONE");
            m.put("accDate", r.accTime == 0 ? null : Books.time(r.accTime));
            m.put("state", r.state);
            m.put("insertTime", String.valueOf(r.insertTime));
            m.put("updateTime", String.valueOf(r.accTime == 0 ? r.insertTime : r.accTime));
            list.add(m);
        }
        return BackendState.page(list, Math.max(1, call.getInt("page", 1)), Math.max(1, call.getInt("pageSize", 10)));
    }

    /** 10002007 → books a pay the Alipay answer proves. */
    private static Object confirm(Call call) {
        Books books = Books.of(call);
        PayOrder pay = books.confirm(call);
        Account a = call.account;
        switch (pay.tradeType) {
            case "CHARGE":
                for (Recharge r : books.recharges) {
                    if (r.orderNo.equals(pay.orderNo)) {
                        r.state = "FINISHED";
                        r.accTime = pay.payTime;
                        a.collectTimes += r.times;
                    }
                }
                call.desc = "充值成功";
                break;
            case "DEPOSIT":
                a.depositAmount = pay.payAmt.toPlainString();
                call.desc = "押金缴纳成功";
                break;
            case "BOOK":
                MyBoxApi.paid(call, pay);
                call.desc = "预约成功";
                break;
            case "ACCOUNT_BIND": {
                Card c = new Card();
                c.id = call.state.nextId();
                c.accountId = a.id;
                c.bankCode = pay.payType;
                c.bankName = "ALIPAY".equals(pay.payType) ? "支付宝" : "微信";
                c.cardType = "ACCOUNT";
                c.cardNum = a.mobile;
                books.cards.add(c);
                books.setWithdraw(a, c);
                call.desc = "账户绑定成功";
                break;
            }
            default:
                throw fail("订单类型有误");
        }
        return null;
    }

    // ---- accounts and withdraw ----

    /** 10005001 → WithdrawBean&lt;BankCard&gt;. */
    private static Object cardList(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : Books.of(call).cards(call.account)) {
            list.add(card(call, c));
        }
        Map<String, Object> m = BackendState.page(list);
        m.put("withdrawUrl", call.state.url("/static/license/agreement.html"));
        return m;
    }

    /** 10005002 id → the card is the withdraw account. */
    private static Object setWithdraw(Call call) {
        Books books = Books.of(call);
        books.setWithdraw(call.account, books.card(call.account, call.getInt("id", -1)));
        call.desc = "提现账户已修改";
        return null;
    }

    /** 10005003 → adds a card. */
    private static Object addCard(Call call) {
        Books books = Books.of(call);
        String num = call.require("cardNum", "请输入银行卡号").replace(" ", "");
        if (!num.matches("\\d{12,19}")) {
            throw fail("银行卡号格式不正确");
        }
        String bankCode = call.require("bankCode", "请选择银行");
        String bankName = call.require("bankName", "请选择银行");
        String authId = call.get("authId");
        if (authId != null && !authId.isEmpty()) {
            CardScan scan = null;
            for (CardScan s : books.cardScans) {
                if (String.valueOf(s.authId).equals(authId) && s.accountId == call.account.id) scan = s;
            }
            if (scan == null || !scan.cardNum.equals(num)) {
                throw fail("银行卡号与识别结果不符");
            }
        }
        for (Card c : books.cards) {
            if (c.accountId == call.account.id && c.cardNum.equals(num)) {
                throw fail("该银行卡已添加");
            }
        }
        Card c = new Card();
        c.id = call.state.nextId();
        c.accountId = call.account.id;
        c.cardNum = num;
        c.bankCode = bankCode;
        c.bankName = bankName;
        c.cardType = "DEPOSIT";
        books.cards.add(c);
        if (books.cards(call.account).size() == 1) {
            books.setWithdraw(call.account, c);
        }
        call.desc = "添加成功";
        return null;
    }

    /** 10005004 → SupportBanks. */
    private static Object supportBanks(Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        String[][] kinds = {{"ALIPAY", "支付宝"}, {"WECHAT", "微信"}, {"UNION", "银联卡"}};
        for (String[] k : kinds) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankCode", k[0]);
            m.put("bankName", k[1]);
            m.put("bankIconUrl", call.state.url("/static/img/bank_" + k[0].toLowerCase() + ".png"));
            items.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        return m;
    }

    /** 10005005 id, cardNum → removes the card. */
    private static Object removeCard(Call call) {
        Books books = Books.of(call);
        Card c = books.card(call.account, call.getInt("id", -1));
        if (!c.cardNum.equals(call.get("cardNum"))) {
            throw fail("银行卡信息不符");
        }
        books.cards.remove(c);
        books.setWithdraw(call.account, null);
        call.desc = "已解绑";
        return null;
    }

    /** 10005012 payType, amt → BindAccountOrder. */
    private static Object bindAccount(Call call) {
        String payType = call.require("payType", "请选择绑定方式");
        if ("UNION".equals(payType)) {
            throw fail("银联卡请在银行卡管理中添加");
        }
        if (Books.money(call, "amt", "验证金额有误").compareTo(Books.BIND_AMT) != 0) {
            throw fail("验证金额为" + Books.BIND_AMT.toPlainString() + "元");
        }
        Books books = Books.of(call);
        PayOrder pay = books.newPay(call, "ACCOUNT_BIND", payType, Books.BIND_AMT);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("desc", "账户验证");
        m.put("orderInfo", books.orderInfo(pay, "账户验证"));
        m.put("orderNo", pay.orderNo);
        m.put("payAmt", pay.payAmt.doubleValue());
        m.put("payType", pay.payType);
        m.put("recordId", pay.recordId);
        m.put("tradeType", "ACCOUNT_BIND");
        return m;
    }

    /** 10005013 bankCardId, redeemAmt → WithdrawBalance. */
    private static Object withdraw(Call call) {
        Books books = Books.of(call);
        Account a = call.account;
        Card c = books.card(a, call.getInt("bankCardId", -1));
        BigDecimal amt = Books.money(call, "redeemAmt", "请输入提现金额");
        BigDecimal balance = BigDecimal.valueOf(a.balance).setScale(2, RoundingMode.HALF_UP);
        if (amt.signum() <= 0) {
            throw fail("请输入提现金额");
        }
        if (amt.compareTo(balance) > 0) {
            throw fail("余额不足，可提现" + balance.toPlainString() + "元");
        }
        Withdrawal w = new Withdrawal();
        w.id = call.state.nextId();
        w.accountId = a.id;
        w.account = c.cardNum;
        w.bankName = c.bankName;
        w.amt = amt;
        w.totalAmt = balance.subtract(amt);
        w.orderNo = call.state.newNo("W");
        w.insertTime = call.state.now();
        books.withdrawals.add(w);
        a.balance = w.totalAmt.doubleValue();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("desc", "提现申请已提交，预计1-3个工作日到账" + c.bankName + "(" + Books.tail(c.cardNum) + ")");
        m.put("moblie", a.mobile);
        m.put("name", a.name);
        m.put("orderNo", w.orderNo);
        m.put("redeemAmt", amt.toPlainString());
        m.put("applyTime", String.valueOf(w.insertTime));
        call.desc = "提现申请已提交";
        return m;
    }

    /** 10005015 → PagesBean&lt;WithdrawalRecord&gt;. */
    private static Object withdrawRecords(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Withdrawal> all = Books.of(call).withdrawals;
        for (int i = all.size() - 1; i >= 0; i--) {
            Withdrawal w = all.get(i);
            if (w.accountId != call.account.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", w.id);
            m.put("account", w.account);
            m.put("bankName", w.bankName);
            m.put("amt", w.amt);
            m.put("totalAmt", w.totalAmt);
            m.put("orderNo", w.orderNo);
            m.put("tradeNo", w.tradeNo);
            m.put("memo", w.memo);
            m.put("insertTime", String.valueOf(w.insertTime));
            m.put("payTime", null);
            m.put("state", w.state);
            list.add(m);
        }
        return BackendState.page(list, Math.max(1, call.getInt("page", 1)), Math.max(1, call.getInt("pageSize", 10)));
    }

    // ---- collect times and deposit ----

    /** 10009001 → CollectTimesInfo. */
    private static Object collectTimes(Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxTimes", call.account.collectTimes);
        m.put("protocolUrl", call.state.url("/static/license/agreement.html"));
        m.put("timesCost", Books.TIME_COST.doubleValue());
        m.put("timesDesc", "每次揽件消耗1次，" + Books.TIME_COST.toPlainString() + "元/次");
        m.put("timesWithdrawDesc", "剩余次数可按" + Books.TIME_COST.toPlainString() + "元/次提现到余额");
        return m;
    }

    /** 10006001 → DepositInfo. */
    private static Object depositInfo(Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("depositAmt", Books.DEPOSIT.doubleValue());
        m.put("protocolUrl", call.state.url("/static/license/agreement.html"));
        m.put("payWay", Books.payWays());
        return m;
    }

    /** 10002006 → PayDeposit. */
    private static Object deposit(Call call) {
        String paid = call.account.depositAmount;
        if (paid != null && new BigDecimal(paid).signum() > 0) {
            throw fail("您已缴纳押金");
        }
        Books books = Books.of(call);
        PayOrder pay = books.newPay(call, "DEPOSIT", call.require("payType", "请选择支付方式"), Books.DEPOSIT);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chargeMoney", pay.payAmt.doubleValue());
        m.put("orderInfo", books.orderInfo(pay, "押金"));
        m.put("orderNo", pay.orderNo);
        m.put("payType", pay.payType);
        m.put("recordId", pay.recordId);
        m.put("tradeType", "DEPOSIT");
        return m;
    }

    /** 10002000 image → RecognizeBankCard of the number the picture carries. */
    private static Object recognizeCard(Call call) {
        String text = Books.codeIn(call.require("image", "没有收到图片"));
        if (text == null || !text.trim().matches("\\d{12,19}")) {
            throw fail("未识别到银行卡号，请对准卡面重试");
        }
        CardScan scan = new CardScan();
        scan.authId = call.state.nextId();
        scan.accountId = call.account.id;
        scan.cardNum = text.trim();
        Books.of(call).cardScans.add(scan);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authId", scan.authId);
        m.put("bankCardNumber", scan.cardNum);
        m.put("bankCode", "UNION");
        m.put("bankName", "银联卡");
        m.put("bankCardType", "DEPOSIT");
        m.put("validDate", null);
        return m;
    }

    // ---- pay records, details ----

    /** 10002011 searchDate → PagesBean&lt;Details&gt; of my paid pay orders and collect orders paid with coins. */
    private static Object payRecords(Call call) {
        String[][] subjects = {{"CHARGE", "盒币充值"}, {"DEPOSIT", "押金"}, {"BOOK", "箱子预约"}, {"ACCOUNT_BIND", "账户验证"}};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PayOrder p : Books.of(call).payOrders) {
            if (p.accountId != call.account.id || !"PAID".equals(p.state)) continue;
            for (String[] s : subjects) {
                if (s[0].equals(p.tradeType)) row(call, rows, p.payTime, s[1] + "【" + p.orderNo + "】", "-" + p.payAmt.toPlainString());
            }
        }
        coinsSpent(call, rows);
        return dayPage(call, rows);
    }

    /** 10005016 searchDate → PagesBean&lt;Details&gt; of my withdrawals, paid recharges and box coins spent. */
    private static Object details(Call call) {
        Books books = Books.of(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Withdrawal w : books.withdrawals) {
            if (w.accountId == call.account.id) row(call, rows, w.insertTime, "提现【" + w.orderNo + "】", "-" + w.amt.toPlainString());
        }
        for (Recharge r : books.recharges) {
            if (r.accountId == call.account.id && "FINISHED".equals(r.state)) row(call, rows, r.accTime, "盒币充值【" + r.orderNo + "】", "+" + r.times + "个");
        }
        coinsSpent(call, rows);
        return dayPage(call, rows);
    }

    /** The collect orders I paid with box coins and that stand. */
    private static void coinsSpent(Call call, List<Map<String, Object>> rows) {
        for (CollectOrder o : CourierApi.of(call.state).collectOrders) {
            if (o.courierId == call.account.id && "YB".equals(o.payType) && "COLLECT".equals(o.state)) {
                row(call, rows, o.payTime, "揽件支付【" + o.orderNo + "】", "-" + o.coins.stripTrailingZeros().toPlainString() + "个");
            }
        }
    }

    /** Adds a Details row when its time falls on searchDate (the time is kept in ms until dayPage). */
    private static void row(Call call, List<Map<String, Object>> rows, long time, String title, String amount) {
        if (!new SimpleDateFormat("yyyyMMdd").format(new Date(time)).equals(call.require("searchDate", "请选择日期"))) return;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("time", time);
        m.put("amount", amount);
        rows.add(m);
    }

    /** One page of the rows, newest first, their times as HH:mm:ss. */
    private static Object dayPage(Call call, List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        rows.sort((x, y) -> Long.compare((Long) y.get("time"), (Long) x.get("time")));
        for (Map<String, Object> m : rows) {
            m.put("time", new SimpleDateFormat("HH:mm:ss").format(new Date((Long) m.get("time"))));
        }
        return BackendState.page(rows, Math.max(1, call.getInt("page", 1)), Math.max(1, call.getInt("pageSize", 10)));
    }
}
