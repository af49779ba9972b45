/*
 * Binds each DProduct row of the RFID out-warehouse list to the warehouse_product_item layout,
 * showing only its box number in the product__no text view.
 */
package com.weldatra.qhkdbox.app.warehouse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

public class OutWarehouseWithRfidAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public OutWarehouseWithRfidAdapter() {
        super(R.layout.warehouse_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.product__no, item.getBoxNo());
    }
}
