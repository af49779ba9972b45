/*
 * Fills one collect-record summary row per DRecord with its batch number and count.
 */
package com.weldatra.qhkdbox.app.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DRecord;

public class CollectRecordAdapter extends BaseQuickAdapter<DRecord, BaseViewHolder> {
    public CollectRecordAdapter() {
        super(R.layout.adapter_collect_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, DRecord entity){
        holder.setText(R.id.tv_record_no,entity.getBatchNo());
        holder.setText(R.id.tv_count,entity.getCount()+"");
        // Taps on this row come through the adapter's item-child click listener, which
        // CollectRecordView uses to open the detail screen.
        holder.addOnClickListener(R.id.item_collect_record);

    }
}
