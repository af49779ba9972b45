/*
 * Fills one delivery-record summary row per DRecord with its batch number and count. Unlike the
 * collect version, it registers no child-click target, so its rows raise no child-click events.
 */
package com.weldatra.qhkdbox.app.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DRecord;

public class DeliveryRecordAdapter extends BaseQuickAdapter<DRecord, BaseViewHolder> {
    public DeliveryRecordAdapter() {
        super(R.layout.adapter_delivery_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, DRecord entity){
        holder.setText(R.id.tv_record_no,entity.getBatchNo());
        holder.setText(R.id.tv_count,entity.getCount()+"");
    }
}
