/*
 * Adds no behavior: the constructor passes context, layout id and product list straight to
 * WarehouseProductAdapter, which draws every row.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.content.Context;

import com.weldatra.qhkdbox.entity.DProduct;

import java.util.List;

/**
 * 门店订单入库扫码列表的适配器，同 WarehouseProductAdapter：每行一个箱号。
 */
public class InWareHouseProductAdapter extends WarehouseProductAdapter {

    public InWareHouseProductAdapter(Context context, int resource, List<DProduct> list) {
        super(context, resource, list);
    }
}
