/*
 * RecyclerView adapter for the RFID intake list, built on BaseQuickAdapter with the
 * warehouse_product_item row layout. Each row shows only the product's box number in product__no.
 */
package com.weldatra.qhkdbox.app.warehouse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

public class InWarehouseWithRfidAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {


    public InWarehouseWithRfidAdapter() {
        super(R.layout.warehouse_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.product__no,item.getBoxNo());

    }
}
