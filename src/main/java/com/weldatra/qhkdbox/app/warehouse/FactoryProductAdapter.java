/*
 * Adds no behavior: the constructor hands context, row layout id and product list straight to
 * WarehouseProductAdapter, so row drawing changes belong there.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.content.Context;

import com.weldatra.qhkdbox.entity.DProduct;

import java.util.List;

/**
 * 发货、收货、入库扫码列表的适配器，同 WarehouseProductAdapter：每行一个箱号。
 */
public class FactoryProductAdapter extends WarehouseProductAdapter {

    public FactoryProductAdapter(Context context, int layoutId, List<DProduct> products) {
        super(context, layoutId, products);
    }
}
