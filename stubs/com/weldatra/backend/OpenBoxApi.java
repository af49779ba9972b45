// Stands in for the app's backend server: opening a box from the home scan.
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Leg;
import com.weldatra.backend.BackendState.Open;
import com.weldatra.backend.BackendState.Product;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * <pre>
 * | Code     | Tok | Keys                          | Result   | What it does here                                  |
 * | 10003001 | Y   | lockNo, openBoxCode (opt.), loc | DOpenBox | opens the scanned box when the account may open it |
 * </pre>
 * lockNo is the code scanned off the box: its lock number or its box number. openBoxCode is the
 * open code sent by SMS to the receiver of a box shipped to a receiver mobile (10003002); it opens
 * that box once while it travels (OPEN_CODE), a wrong code is refused. Without a code the box
 * opens when it is a free box (FREE_BOX), in stock at the account's organisation or one below
 * (ORG), or travelling whitelisted to the account's mobile (WHITE_LIST). DOpenBox: boxId, boxNo,
 * lockNo, canOpen, used (the code was used before), product {id, name, price, spec, desc, img}.
 * Each open is recorded in state.opens. The legacy collect form (lockNo, deviceId → CollectOpenLock)
 * is CourierApi's.
 */
final class OpenBoxApi {

    private OpenBoxApi() {
    }

    static void register(BackendServer server) {
        server.api("10003001", true, OpenBoxApi::openBox);
    }

    private static Object openBox(Call call) {
        if (call.get("deviceId") != null) {
            return CourierApi.collectOpenLock(call); // the courier's collect form: lockNo, deviceId
        }
        String code = call.require("lockNo", "请先扫描箱码");
        Box box = null;
        for (Box b : call.state.seed.boxes) {
            if (code.equalsIgnoreCase(b.lockNo)) box = b;
        }
        if (box == null) box = call.state.boxByNo(code);
        if (box == null) {
            throw fail("箱子" + code + "不存在");
        }
        String openCode = call.get("openBoxCode");
        String type = null;
        boolean used = false;
        if (openCode != null && !openCode.isEmpty()) {
            Leg leg = null;
            for (Leg l : call.state.legs) {
                if (l.boxNo.equals(box.boxNo) && openCode.equals(l.openCode)) leg = l;
            }
            if (leg == null) {
                throw fail("开箱码错误");
            }
            used = leg.openCodeUsed || leg != box.leg;
            if (!used) {
                leg.openCodeUsed = true;
                type = "OPEN_CODE";
            }
        } else if (box.free) {
            type = "FREE_BOX";
        } else if (BackendState.IN_STOCK.equals(box.state) && call.state.inScope(call.account, box.netId)) {
            type = "ORG";
        } else if (box.leg != null && box.leg.whiteList && call.account.mobile.equals(box.leg.receiverMobile)) {
            type = "WHITE_LIST";
        }
        if (type != null) {
            Open open = new Open();
            open.boxNo = box.boxNo;
            open.openlockType = type;
            open.memberId = call.account.id;
            open.time = call.state.now();
            call.state.opens.add(open);
        }
        call.desc = type != null ? "开箱成功" : used ? "开箱码已使用" : "无权开此箱";

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxId", box.id);
        m.put("boxNo", box.boxNo);
        m.put("lockNo", box.lockNo);
        m.put("canOpen", type != null);
        m.put("used", used);
        Product p = call.state.product(box.productId);
        if (p != null) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("id", p.id);
            product.put("name", p.name);
            product.put("price", p.price);
            product.put("spec", p.spec);
            product.put("desc", p.desc);
            product.put("img", call.state.url(p.img));
            m.put("product", product);
        }
        return m;
    }
}
