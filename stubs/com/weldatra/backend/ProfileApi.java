// Stands in for the app's backend server: the profile: avatar, mobile change, real-name certification, express company.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.ExpressCompany;
import com.weldatra.backend.BackendState.Sms;
import com.weldatra.backend.BackendState.Upload;
import com.weldatra.backend.Books.Identity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.weldatra.backend.BackendServer.fail;

/**
 * <pre>
 * | Code     | Tok | Keys                                         | Result / what it does                                   |
 * | 10001008 | Y   | fileId                                       | ImageUrl {url}: my uploaded picture (/cgi-f/upload) becomes my portrait |
 * | 10006003 | Y   | idCard, newMobile                            | VerifyCode {sendId}: for a certified account whose ID number is idCard, a code to newMobile (printed on the console) |
 * | 10006002 | Y   | sendId, code, newMobile, idCard              | SuccessNoneBean: my mobile becomes newMobile; my sessions end |
 * | 10002001 | Y   | image (Base64 picture)                       | OCRResult {name, no, sex, birth (yyyyMMdd), type}: read from the picture, below |
 * | 10002002 | Y   | —                                            | PagesBean&lt;ExpressCompany&gt; (seed "expressCompanies") |
 * | 10002003 | Y   | idCard, name, sex, birthday, company, companyId | SuccessNoneBean: certifies me; the ID number must be valid and match birthday and sex |
 * | 10006004 | Y   | id, name, iconUrl                            | SuccessNoneBean: my express company (AccountInfo.company then shows it) |
 * </pre>
 * What 10002001 reads: the picture must hold a QR code (or barcode) whose text is
 * {@code 姓名:<name>;公民身份号码:<18-digit ID number>}; the number is checked (GB 11643 check digit)
 * and birth and sex are taken from it. A picture without such a code is refused ("未识别到身份证").
 */
final class ProfileApi {

    private static final long SMS_VALID_MS = 5 * 60 * 1000;

    private ProfileApi() {
    }

    static void register(BackendServer server) {
        server.api("10001008", true, ProfileApi::saveHeadImg);
        server.api("10006003", true, ProfileApi::mobileCode);
        server.api("10006002", true, ProfileApi::changeMobile);
        server.api("10002001", true, ProfileApi::ocr);
        server.api("10002002", true, ProfileApi::expressCompanies);
        server.api("10002003", true, ProfileApi::certify);
        server.api("10006004", true, ProfileApi::changeExpress);
    }

    /** 10001008 fileId → ImageUrl. */
    private static Object saveHeadImg(Call call) {
        Upload u = call.state.uploads.get(call.require("fileId", "请先上传头像"));
        if (u == null || u.accountId != call.account.id) {
            throw fail("文件不存在");
        }
        try {
            if (ImageIO.read(new ByteArrayInputStream(u.bytes)) == null) {
                throw fail("头像须为图片");
            }
        } catch (IOException e) {
            throw fail("头像须为图片");
        }
        call.account.portraitIconUrl = "/static/upload/" + u.fileId;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", call.state.url(call.account.portraitIconUrl));
        call.desc = "头像已更新";
        return m;
    }

    /** The ID number the account was certified with. */
    private static Identity certified(Call call) {
        Identity id = Books.of(call).identity(call.account);
        if (!call.account.certificated || id == null || id.idCard == null) {
            throw fail("请先完成实名认证");
        }
        return id;
    }

    /** 10006003 idCard, newMobile → VerifyCode. */
    private static Object mobileCode(Call call) {
        Identity id = certified(call);
        if (!id.idCard.equalsIgnoreCase(call.require("idCard", "请输入身份证号"))) {
            throw fail("身份证号与实名信息不符");
        }
        String mobile = newMobile(call);
        return LoginApi.smsTo(call, mobile);
    }

    private static String newMobile(Call call) {
        String mobile = call.require("newMobile", "请输入新手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        if (mobile.equals(call.account.mobile)) {
            throw fail("新手机号与原手机号相同");
        }
        if (call.state.accountByMobile(mobile) != null) {
            throw fail("该手机号已被注册");
        }
        return mobile;
    }

    /** 10006002 sendId, code, newMobile, idCard → the new mobile; I log in again. */
    private static Object changeMobile(Call call) {
        Identity id = certified(call);
        if (!id.idCard.equalsIgnoreCase(call.require("idCard", "请输入身份证号"))) {
            throw fail("身份证号与实名信息不符");
        }
        String mobile = newMobile(call);
        Sms sms = call.state.sms.get(call.require("sendId", "请先获取验证码"));
        if (sms == null || !sms.mobile.equals(mobile)) {
            throw fail("验证码无效，请重新获取");
        }
        if (call.state.now() - sms.time > SMS_VALID_MS) {
            call.state.sms.remove(sms.sendId);
            throw fail("验证码已过期，请重新获取");
        }
        if (!sms.code.equals(call.require("code", "请输入验证码"))) {
            throw fail("验证码错误");
        }
        call.state.sms.remove(sms.sendId);
        Account a = call.account;
        a.mobile = mobile;
        call.state.sessions.values().removeIf(s -> s.accountId == a.id);
        call.desc = "手机号修改成功，请重新登录";
        return null;
    }

    /** 10002001 image → OCRResult of the ID card the picture shows. */
    private static Object ocr(Call call) {
        String text = Books.codeIn(call.require("image", "没有收到图片"));
        String name = null, no = null;
        if (text != null) {
            for (String part : text.split(";")) {
                String[] kv = part.split("[:：]", 2);
                if (kv.length == 2 && kv[0].trim().equals("姓名")) name = kv[1].trim();
                if (kv.length == 2 && kv[0].trim().equals("公民身份号码")) no = kv[1].trim().toUpperCase();
            }
        }
        if (name == null || name.isEmpty() || no == null) {
            throw fail("未识别到身份证，请对准身份证人像面重拍");
        }
        if (!validId(no)) {
            throw fail("身份证号码无效");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("no", no);
        m.put("sex", sexOf(no));
        m.put("birth", no.substring(6, 14));
        m.put("type", "第二代居民身份证");
        call.desc = "识别成功";
        return m;
    }

    /** GB 11643: 17 digits with a real birth date, then the check character. */
    static boolean validId(String no) {
        if (no == null || !no.matches("\\d{17}[0-9X]")) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            f.parse(no.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    static String sexOf(String no) {
        return (no.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /** 10002002 → PagesBean&lt;ExpressCompany&gt;. */
    private static Object expressCompanies(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ExpressCompany e : call.state.seed.expressCompanies) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id);
            m.put("name", e.name);
            m.put("iconUrl", call.state.url(e.iconUrl));
            list.add(m);
        }
        return BackendState.page(list);
    }

    private static ExpressCompany express(Call call, String id) {
        for (ExpressCompany e : call.state.seed.expressCompanies) {
            if (e.id.equals(id)) return e;
        }
        throw fail("快递公司不存在");
    }

    /** 10002003 → the account is certified. */
    private static Object certify(Call call) {
        Account a = call.account;
        if (a.certificated) {
            throw fail("您已完成实名认证");
        }
        String no = call.require("idCard", "请输入身份证号").toUpperCase();
        String name = call.require("name", "请输入姓名");
        if (!validId(no)) {
            throw fail("身份证号码无效");
        }
        if (!no.substring(6, 14).equals(call.get("birthday"))) {
            throw fail("出生日期与身份证号不符");
        }
        if (!sexOf(no).equals(call.get("sex"))) {
            throw fail("性别与身份证号不符");
        }
        ExpressCompany e = express(call, call.require("companyId", "请选择快递公司"));
        Books books = Books.of(call);
        for (Identity i : books.identities) {
            if (no.equalsIgnoreCase(i.idCard) && i.accountId != a.id) {
                throw fail("该身份证已被其他账号认证");
            }
        }
        Identity id = books.identity(a);
        if (id == null) {
            id = new Identity();
            id.accountId = a.id;
            books.identities.add(id);
        }
        id.idCard = no;
        id.name = name;
        id.sex = sexOf(no);
        id.birthday = no.substring(6, 14);
        id.expressId = e.id;
        a.name = name;
        a.sex = id.sex;
        a.certificated = true;
        call.desc = "实名认证成功";
        return null;
    }

    /** 10006004 id → my express company. */
    private static Object changeExpress(Call call) {
        ExpressCompany e = express(call, call.require("id", "请选择快递公司"));
        Books books = Books.of(call);
        Identity id = books.identity(call.account);
        if (id == null) {
            id = new Identity();
            id.accountId = call.account.id;
            books.identities.add(id);
        }
        id.expressId = e.id;
        call.desc = "已修改为" + e.name;
        return null;
    }
}
