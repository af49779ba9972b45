// Stands in for the app's backend server: the codes of registering an account.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Company;
import com.weldatra.backend.BackendState.Organisation;
import com.weldatra.backend.BackendState.Sms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * The tree has no codes for registering (RegisterModel is written with these). Chosen here:
 * <pre>
 * | Code     | Caller                        | Params (all strings)                              | Tok | Result              | What it does                                      |
 * | 10001101 | RegisterModel.reqCompanies    | —                                                 | N   | PagesBean&lt;DCompany&gt;  | all companies (id, name)                   |
 * | 10001102 | RegisterModel.reqOrganizes    | companyId, keywords                               | N   | PagesBean&lt;DOrganize&gt; | ENABLE organisations of the company whose name contains keywords (id, name) |
 * | 10001103 | RegisterModel.reqRegisterSms  | mobile                                            | N   | VerifyCode          | register SMS for a mobile not yet registered; code printed on the console |
 * | 10001104 | RegisterModel.reqRegister     | mobile, code, sendId, name, pwd (lowercase hex SHA-256), companyId, netId | N | SuccessNoneBean | checks the code, creates the account (NORMAL, uncertified, no permissions) in that organisation |
 * </pre>
 * The register code is kept with the login codes, so {@link BackendServer#lastSmsCode(String)} gives it too.
 */
final class RegisterApi {

    /** How long an SMS code stays valid. */
    private static final long SMS_VALID_MS = 5 * 60 * 1000;

    private RegisterApi() {
    }

    static void register(BackendServer server) {
        server.api("10001101", false, RegisterApi::companies);
        server.api("10001102", false, RegisterApi::organizes);
        server.api("10001103", false, RegisterApi::sendRegisterSms);
        server.api("10001104", false, RegisterApi::registerAccount);
    }

    private static Object companies(Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Company c : call.state.seed.companies) {
            items.add(item(c.id, c.name));
        }
        return BackendState.page(items);
    }

    private static Object organizes(Call call) {
        int companyId = call.getInt("companyId", -1);
        if (call.state.company(companyId) == null) {
            throw fail("请先选择公司");
        }
        String keywords = call.get("keywords") == null ? "" : call.get("keywords");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Organisation o : call.state.seed.organisations) {
            if (o.companyId == companyId && "ENABLE".equals(o.state) && o.name.contains(keywords)) {
                items.add(item(o.id, o.name));
            }
        }
        return BackendState.page(items);
    }

    private static Object sendRegisterSms(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        if (call.state.accountByMobile(mobile) != null) {
            throw fail("该手机号已注册，请直接登录");
        }
        return LoginApi.smsTo(call, mobile);
    }

    private static Object registerAccount(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        String code = call.require("code", "请输入验证码");
        String name = call.require("name", "请输入姓名");
        String pwd = call.require("pwd", "请输入密码");
        Company company = call.state.company(call.getInt("companyId", -1));
        if (company == null) {
            throw fail("请选择公司");
        }
        Organisation org = call.state.org(call.getInt("netId", -1));
        if (org == null || org.companyId != company.id || !"ENABLE".equals(org.state)) {
            throw fail("请选择组织");
        }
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
        if (call.state.accountByMobile(mobile) != null) {
            throw fail("该手机号已注册，请直接登录");
        }
        call.state.sms.remove(sms.sendId);
        Account a = new Account();
        for (Account other : call.state.seed.accounts) {
            a.id = Math.max(a.id, other.id);
        }
        a.id++;
        a.memberId = String.valueOf(10000 + a.id);
        a.mobile = mobile;
        a.name = name;
        a.sex = "";
        a.pwd = pwd.toLowerCase();
        a.role = 1;
        a.state = "NORMAL";
        a.certificated = false;
        a.companyId = company.id;
        a.netId = org.id;
        a.storeId = org.id;
        a.property = "SUPPORT".equals(org.property) ? "SendReceive,Package" : "SendReceive";
        a.permissions = "";
        a.portraitIconUrl = "";
        a.depositAmount = "0.00";
        a.withdrawAccount = "";
        call.state.seed.accounts.add(a);
        call.desc = "注册成功";
        return null;
    }

    private static Map<String, Object> item(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }
}
