// Stands in for the app's backend server: the codes of start-up and login.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Session;
import com.weldatra.backend.BackendState.Sms;
import com.weldatra.backend.BackendState.Version;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * Registers five handlers on the server by their codes, and only the account-info handler is
 * flagged true. SMS login takes two calls: the first stores a random four-digit code under a new
 * sendId, and the second must give that sendId with the same mobile within five minutes, after
 * which the code is dropped. Both login paths need a registered mobile, refuse an account in the
 * DISABLE state, and answer with the token of a new session.
 */
final class LoginApi {

    /** How long an SMS code stays valid. */
    private static final long SMS_VALID_MS = 5 * 60 * 1000;

    private LoginApi() {
    }

    static void register(BackendServer server) {
        server.api("10001002", false, LoginApi::sendLoginSms);
        server.api("10001001", false, LoginApi::loginBySms);
        server.api("10008100", false, LoginApi::loginByPassword);
        server.api("10001003", false, LoginApi::version);
        server.api("10001004", true, LoginApi::accountInfo);
    }

    /** 10001002 mobile → VerifyCode{sendId}; the code goes to the console instead of a phone. */
    private static Object sendLoginSms(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        registered(call, mobile);
        return smsTo(call, mobile);
    }

    /**
     * Makes a random 4-digit code for the mobile and keeps it under a new sendId; the code goes
     * to the console instead of a phone. Answers VerifyCode{sendId}.
     */
    static Object smsTo(Call call, String mobile) {
        Sms sms = new Sms();
        sms.sendId = call.state.randomHex(8);
        sms.mobile = mobile;
        sms.code = String.format("%04d", call.state.random.nextInt(10000));
        sms.time = call.state.now();
        call.state.sms.put(sms.sendId, sms);
        System.out.println("[backend] SMS code for " + mobile + ": " + sms.code + " (sendId " + sms.sendId + ")");
        call.desc = "验证码已发送";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sendId", sms.sendId);
        return m;
    }

    /** 10001001 code, sendId, mobile → Login; the code must be the one made for that sendId and mobile. */
    private static Object loginBySms(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        String code = call.require("code", "请输入验证码");
        Sms sms = call.state.sms.get(call.get("sendId"));
        if (sms == null || !sms.mobile.equals(mobile)) {
            throw fail("验证码无效，请重新获取");
        }
        if (call.state.now() - sms.time > SMS_VALID_MS) {
            call.state.sms.remove(sms.sendId);
            throw fail("验证码已过期，请重新获取");
        }
        if (!sms.code.equals(code)) {
            throw fail("验证码错误");
        }
        Account account = registered(call, mobile);
        call.state.sms.remove(sms.sendId);
        return login(call, account);
    }

    /** 10008100 mobile, pwd (lowercase hex SHA-256) → Login. */
    private static Object loginByPassword(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        Account account = registered(call, mobile);
        if (!account.pwd.equalsIgnoreCase(String.valueOf(call.get("pwd")))) {
            throw fail("手机号或密码错误");
        }
        return login(call, account);
    }

    private static Account registered(Call call, String mobile) {
        Account account = call.state.accountByMobile(mobile);
        if (account == null) {
            throw fail("该手机号未注册，请先进行注册");
        }
        return account;
    }

    private static Object login(Call call, Account account) {
        if ("DISABLE".equals(account.state)) {
            throw fail("该账号已被禁用，请联系管理员");
        }
        Session session = call.state.newSession(account, call.get("place"));
        call.desc = "登录成功";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", session.token);
        m.put("certificated", account.certificated);
        m.put("registrationID", "member_" + account.memberId);
        m.put("userTag", "company_" + account.companyId);
        return m;
    }

    /** 10001003 versionCode → Update: the version record, update when it is newer than the client's. */
    private static Object version(Call call) {
        Version v = call.state.seed.version;
        boolean newer = v.versionCode > call.getInt("versionCode", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionCode", v.versionCode);
        m.put("versionName", v.versionName);
        m.put("update", newer);
        m.put("force", newer && v.force);
        m.put("desc", v.desc);
        m.put("forceDesc", v.forceDesc);
        m.put("maintaining", v.maintaining);
        m.put("maintainTitle", v.maintainTitle);
        m.put("maintainDesc", v.maintainDesc);
        m.put("url", call.state.url(v.url));
        m.put("licenseUrl", call.state.url(v.licenseUrl));
        m.put("feedBackUrl", call.state.url(v.feedBackUrl));
        return m;
    }

    /** 10001004 → AccountInfo of the token's account. */
    private static Object accountInfo(Call call) {
        return call.state.accountInfo(call.account, call.state.sessions.get(call.token));
    }
}
