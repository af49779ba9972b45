/*
 * Adapter for a RecyclerView that inflates item_delivery_rfid for each DProduct and fills its
 * tv_rfid_no text with the product's box number; rows arrive through the base adapter's addData
 * and setNewData.
 */
package com.weldatra.qhkdbox.app.delivery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

public class DeliveryWithRfidAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public DeliveryWithRfidAdapter() {
        super(R.layout.item_delivery_rfid);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.tv_rfid_no, item.getBoxNo());
    }
}
