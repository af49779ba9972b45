// Stands in for the app's backend server: the warehouse codes (out, in, factory intake; issue, return, store order in/out).
package com.weldatra.backend;

import com.weldatra.backend.BackendServer.Call;
import com.weldatra.backend.BackendState.Account;
import com.weldatra.backend.BackendState.Box;
import com.weldatra.backend.BackendState.Product;
import com.weldatra.backend.BackendState.ProductionBatch;
import com.weldatra.backend.BackendState.StockRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldatra.backend.BackendServer.fail;

/**
 * The tree has no codes for the warehouse (WarehouseModel is written with these). Chosen here;
 * every call also sends loc (lat, lon, place); boxNos is a comma list of box numbers, or of RFIDs
 * when idType is "2":
 * <pre>
 * | Code     | Caller                               | Params (all strings)                           | Tok | Result                       | What it does |
 * | 10012001 | WarehouseModel.reqOutWarehouse       | idType, boxNos                                 | Y   | PagesBean&lt;String&gt;      | 出库: boxes in a warehouse of the account's organisation (or one below) leave it, held by the account; items = ids that went out |
 * | 10012002 | WarehouseModel.reqInWarehouse        | idType, boxNos                                 | Y   | PagesBean&lt;String&gt;      | 入库: boxes in stock outside a warehouse, in the account's scope, go into the warehouse of the account's organisation; items = ids taken in |
 * | 10012003 | WarehouseModel.reqFactoryInWarehouse | idType, boxNos, productId, productionBatchNoId | Y   | String (record number)       | 出厂入库: new boxes (or boxes without a product) get the product and batch and go into the account's warehouse; all or none |
 * | 10012004 | WarehouseModel.reqAllProductTypes    | page, pageSize                                 | Y   | PagesBean&lt;DProduct&gt;    | the products a box can hold (id, name, productType, unit, spec, price, img) |
 * | 10012005 | WarehouseModel.reqFactoryBacthNos    | —                                              | Y   | PagesBean&lt;DProductionBatchNo&gt; | the production batches |
 * | 10012006 | WarehouseModel.reqSearchMembers      | mobile                                         | Y   | PagesBean&lt;AccountInfo&gt; | NORMAL members in the account's scope whose mobile contains the text |
 * | 10012007 | WarehouseModel.reqCollectToWarehouse | memberId, boxNos                               | Y   | PagesBean&lt;String&gt;      | 领用: warehouse boxes in scope go to the member (holder, the member's organisation); items = ids issued |
 * | 10012008 | WarehouseModel.reqReturnToWarehouse  | memberId, boxNos                               | Y   | PagesBean&lt;String&gt;      | 归还: boxes the member holds come back into the account's warehouse; items = ids returned |
 * | 10012009 | WarehouseModel.reqOrderInWarehouse   | storeId, boxNos                                | Y   | String (record number)       | 门店入库: boxes in scope, outside a warehouse, go into the store's warehouse; all or none |
 * | 10012010 | WarehouseModel.reqOrderOutWarehouse  | storeId, boxNos                                | Y   | String (record number)       | 门店出库: boxes in the store's warehouse leave it, held by the account; all or none |
 * </pre>
 * Each operation that moves boxes is kept as a {@link StockRecord} (type OUT, IN, FACTORY_IN,
 * COLLECT, RETURN, ORDER_IN, ORDER_OUT) in {@link BackendState#stockRecords}.
 */
final class WarehouseApi {

    private WarehouseApi() {
    }

    static void register(BackendServer server) {
        server.api("10012001", true, WarehouseApi::out);
        server.api("10012002", true, WarehouseApi::in);
        server.api("10012003", true, WarehouseApi::factoryIn);
        server.api("10012004", true, WarehouseApi::productTypes);
        server.api("10012005", true, WarehouseApi::batches);
        server.api("10012006", true, WarehouseApi::searchMembers);
        server.api("10012007", true, WarehouseApi::collect);
        server.api("10012008", true, WarehouseApi::giveBack);
        server.api("10012009", true, WarehouseApi::orderIn);
        server.api("10012010", true, WarehouseApi::orderOut);
    }

    /** 10012001 出库. */
    private static Object out(Call call) {
        List<String> done = new ArrayList<>();
        for (String id : ids(call)) {
            Box box = call.state.box(id, call.get("idType"));
            if (inScope(call, box) && box.inWarehouse) {
                move(call, box, false, call.account.id, box.netId);
                done.add(id);
            }
        }
        call.desc = done.isEmpty() ? "没有可出库的箱子" : "出库成功";
        return record(call, "OUT", 0, done);
    }

    /** 10012002 入库. */
    private static Object in(Call call) {
        List<String> done = new ArrayList<>();
        for (String id : ids(call)) {
            Box box = call.state.box(id, call.get("idType"));
            if (inScope(call, box) && !box.inWarehouse) {
                move(call, box, true, call.account.id, call.account.netId);
                done.add(id);
            }
        }
        call.desc = done.isEmpty() ? "没有可入库的箱子" : "入库成功";
        return record(call, "IN", 0, done);
    }

    /** 10012003 出厂入库: checks every box first, then takes them all in. */
    private static Object factoryIn(Call call) {
        List<String> ids = ids(call);
        Product product = call.state.product(call.getInt("productId", -1));
        if (product == null) {
            throw fail("请选择产品");
        }
        ProductionBatch batch = null;
        for (ProductionBatch b : call.state.seed.productionBatches) {
            if (b.id == call.getInt("productionBatchNoId", -1)) batch = b;
        }
        if (batch == null) {
            throw fail("请选择生产批号");
        }
        if (batch.productTypeId != product.id) {
            throw fail("生产批号" + batch.productionNo + "不是" + product.name + "的批号");
        }
        String idType = call.get("idType");
        for (String id : ids) {
            Box box = call.state.box(id, idType);
            if (box != null && box.productId != null) {
                throw fail("箱子" + id + "已入库");
            }
        }
        for (String id : ids) {
            Box box = call.state.box(id, idType);
            if (box == null) {
                box = new Box();
                int max = 0;
                for (Box b : call.state.seed.boxes) {
                    max = Math.max(max, b.id);
                }
                box.id = max + 1;
                box.boxNo = id;
                box.rfid = "2".equals(idType) ? id : null;
                box.free = true;
                box.insertTime = call.state.now();
                call.state.seed.boxes.add(box);
            }
            box.productId = product.id;
            box.batchId = batch.id;
            box.state = BackendState.IN_STOCK;
            move(call, box, true, call.account.id, call.account.netId);
        }
        call.desc = "入库成功";
        return recordNo(call, "FACTORY_IN", 0, ids);
    }

    /** 10012004 products, paged. */
    private static Object productTypes(Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Product p : call.state.seed.products) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("productId", p.id);
            m.put("name", p.name);
            m.put("productName", p.name);
            m.put("productType", p.productType);
            m.put("type", p.type);
            m.put("unit", p.unit);
            m.put("spec", p.spec);
            m.put("price", p.price);
            m.put("img", call.state.url(p.img));
            m.put("desc", p.desc);
            all.add(m);
        }
        return BackendState.page(all, call.getInt("page", 1), call.getInt("pageSize", 20));
    }

    /** 10012005 production batches. */
    private static Object batches(Call call) {
        return BackendState.page(call.state.seed.productionBatches);
    }

    /** 10012006 members by mobile. */
    private static Object searchMembers(Call call) {
        String mobile = call.require("mobile", "请录入手机号");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Account a : call.state.seed.accounts) {
            if ("NORMAL".equals(a.state) && a.mobile.contains(mobile) && call.state.inScope(call.account, a.netId)) {
                found.add(call.state.accountInfo(a, null));
            }
        }
        call.desc = found.isEmpty() ? "没有找到该手机号的人员" : "查找成功";
        return BackendState.page(found);
    }

    /** 10012007 领用. */
    private static Object collect(Call call) {
        Account person = person(call);
        List<String> done = new ArrayList<>();
        for (String id : ids(call)) {
            Box box = call.state.boxByNo(id);
            if (inScope(call, box) && box.inWarehouse) {
                move(call, box, false, person.id, person.netId);
                done.add(id);
            }
        }
        call.desc = done.isEmpty() ? "没有可领用的箱子" : "领用成功";
        return record(call, "COLLECT", person.id, done);
    }

    /** 10012008 归还. */
    private static Object giveBack(Call call) {
        Account person = person(call);
        List<String> done = new ArrayList<>();
        for (String id : ids(call)) {
            Box box = call.state.boxByNo(id);
            if (box != null && BackendState.IN_STOCK.equals(box.state) && !box.inWarehouse && box.memberId == person.id) {
                move(call, box, true, call.account.id, call.account.netId);
                done.add(id);
            }
        }
        call.desc = done.isEmpty() ? "没有可归还的箱子" : "归还成功";
        return record(call, "RETURN", person.id, done);
    }

    /** 10012009 门店入库: all boxes or none. */
    private static Object orderIn(Call call) {
        int storeId = store(call);
        List<String> ids = ids(call);
        for (String id : ids) {
            Box box = call.state.boxByNo(id);
            if (!inScope(call, box) || box.inWarehouse) {
                throw fail("箱子" + id + "不能入库");
            }
        }
        for (String id : ids) {
            move(call, call.state.boxByNo(id), true, call.account.id, storeId);
        }
        call.desc = "入库成功";
        return recordNo(call, "ORDER_IN", 0, ids);
    }

    /** 10012010 门店出库: all boxes or none. */
    private static Object orderOut(Call call) {
        int storeId = store(call);
        List<String> ids = ids(call);
        for (String id : ids) {
            Box box = call.state.boxByNo(id);
            if (box == null || !BackendState.IN_STOCK.equals(box.state) || box.netId != storeId || !box.inWarehouse) {
                throw fail("箱子" + id + "不在门店仓库中");
            }
        }
        for (String id : ids) {
            Box box = call.state.boxByNo(id);
            move(call, box, false, call.account.id, box.netId);
        }
        call.desc = "出库成功";
        return recordNo(call, "ORDER_OUT", 0, ids);
    }

    // ---- shared ----

    private static List<String> ids(Call call) {
        return BackendState.split(call.require("boxNos", "请先扫码"));
    }

    /** In stock (not in transit), at the account's organisation or one below, not held by another's unpaid order. */
    private static boolean inScope(Call call, Box box) {
        return box != null && BackendState.IN_STOCK.equals(box.state) && call.state.inScope(call.account, box.netId)
                && call.state.orderHolding(box, call.account) == null;
    }

    private static Account person(Call call) {
        Account person = call.state.account(call.getInt("memberId", -1));
        if (person == null || !"NORMAL".equals(person.state) || !call.state.inScope(call.account, person.netId)) {
            throw fail("该人员不存在或已停用");
        }
        return person;
    }

    private static int store(Call call) {
        int storeId = call.getInt("storeId", -1);
        if (call.state.org(storeId) == null || !call.state.inScope(call.account, storeId)) {
            throw fail("门店不存在");
        }
        return storeId;
    }

    private static void move(Call call, Box box, boolean inWarehouse, int memberId, int netId) {
        box.inWarehouse = inWarehouse;
        box.memberId = memberId;
        box.netId = netId;
        box.updateTime = call.state.now();
    }

    /** Keeps the record (when boxes moved) and answers PagesBean of the ids done. */
    private static Object record(Call call, String type, int personId, List<String> done) {
        if (!done.isEmpty()) {
            recordNo(call, type, personId, done);
        }
        return BackendState.page(done);
    }

    private static String recordNo(Call call, String type, int personId, List<String> boxNos) {
        StockRecord r = new StockRecord();
        r.recordNo = call.state.newNo("W");
        r.type = type;
        r.memberId = call.account.id;
        r.personId = personId;
        r.netId = call.account.netId;
        r.boxNos = boxNos;
        r.time = call.state.now();
        call.state.stockRecords.add(r);
        return r.recordNo;
    }
}
