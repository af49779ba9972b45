/*
 * Fills one collect-record detail row per DRecord: batch and box numbers, sender mobile, formatted
 * send time, and the number of product ids.
 */
package com.weldatra.qhkdbox.app.record.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DRecord;
import com.weldatra.qhkdbox.utils.StringUtils;

public class CollectRecordDetailAdapter extends BaseQuickAdapter<DRecord, BaseViewHolder> {
    public CollectRecordDetailAdapter() {
        super(R.layout.adapter_collect_record_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, DRecord entity){
        holder.setText(R.id.tv_record_no,entity.getBatchNo());
        holder.setText(R.id.tv_box_no,entity.getBoxNo());
        holder.setText(R.id.tv_send_mobile,entity.getSendMobile());
        holder.setText(R.id.tv_send_time, StringUtils.stampToDateString(entity.getSendTime()));
        // getProductIds() must not be null here. An empty list hides the product-count row, so a
        // record with zero products shows no "0" line, while a record with three ids shows the row
        // reading 3.
        holder.itemView.findViewById(R.id.ll_product_num).setVisibility(entity.getProductIds().size() > 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_product_num,entity.getProductIds().size()+"");
    }

}
