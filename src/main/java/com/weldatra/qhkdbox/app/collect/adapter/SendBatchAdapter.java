/*
 * Fills each shipping row from a DProduct with its box number and a delete control.
 */
package com.weldatra.qhkdbox.app.collect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

/**
 * 发货、批量发货的商品列表的 Adapter
 */
public class SendBatchAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public SendBatchAdapter() {
        super(R.layout.item_send_batch_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.tv_num,item.getBoxNo());
        // Registers the delete view as a child click target, so taps on it reach the adapter's
        // child click listener instead of the row click.
        helper.addOnClickListener(R.id.tv_delete_num);
    }
}
