/*
 * Draws each DProductionBatchNo row with the adapter_production_batch_no layout, showing only its
 * production number in tv_no. The list data and row clicks are managed outside this adapter.
 */
package com.weldatra.qhkdbox.app.warehouse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProductionBatchNo;

public class SelectProductionBatchNoAdapter extends BaseQuickAdapter<DProductionBatchNo, BaseViewHolder> {
    public SelectProductionBatchNoAdapter() {
        super(R.layout.adapter_production_batch_no);
    }

    @Override
    protected void convert(BaseViewHolder holder, DProductionBatchNo dProductionBatchNo) {
        holder.setText(R.id.tv_no,dProductionBatchNo.getProductionNo());
    }
}
