/*
 * List adapter that shows each ReProductBean's product code in a box row. Every row reports clicks
 * on its delete control through the adapter's child-click callback.
 */
package com.weldatra.qhkdbox.app.delivery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.ReProductBean;

public class ReceiveBatchAdapter extends BaseQuickAdapter<ReProductBean, BaseViewHolder> {

    /**
     * Stays false with the no-argument constructor, so convert then leaves the delete control's
     * visibility as the layout defines it.
     */
    private boolean showDeleteNum;

    public ReceiveBatchAdapter() {
        super(R.layout.item_send_batch_box);
    }

    public ReceiveBatchAdapter(boolean showDeleteNum) {
        super(R.layout.item_send_batch_box);
        this.showDeleteNum = showDeleteNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReProductBean item) {
        helper.setText(R.id.tv_num, item.getProductCode());

        // Clicks on tv_delete_num reach the adapter's item-child click listener, along with the
        // row position.
        helper.addOnClickListener(R.id.tv_delete_num);
        if (showDeleteNum) {
            helper.setGone(R.id.tv_delete_num, false);
        }
    }
}
