/*
 * Adds no behavior: the constructor forwards context, layout id and product list to
 * WarehouseProductAdapter, so rows render exactly as it draws them.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.content.Context;

import com.weldatra.qhkdbox.entity.DProduct;

import java.util.List;

/**
 * 出库扫码列表的适配器，同 WarehouseProductAdapter：每行一个箱号。
 */
public class OutWareHouseProductAdapter extends WarehouseProductAdapter {

    public OutWareHouseProductAdapter(Context context, int resource, List<DProduct> list) {
        super(context, resource, list);
    }
}
