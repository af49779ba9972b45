/*
 * Fills one delivery-record detail row per DRecord: batch and box numbers, receiver mobile,
 * formatted receive time, and the product-id count.
 */
package com.weldatra.qhkdbox.app.record.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DRecord;
import com.weldatra.qhkdbox.utils.StringUtils;

public class DeliveryRecordDetailAdapter extends BaseQuickAdapter<DRecord, BaseViewHolder> {
    public DeliveryRecordDetailAdapter() {
        super(R.layout.adapter_delivery_record_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, DRecord entity){
        holder.setText(R.id.tv_record_no,entity.getBatchNo());
        holder.setText(R.id.tv_box_no,entity.getBoxNo());
        holder.setText(R.id.tv_receiver_mobile,entity.getReceiveMobile());
        holder.setText(R.id.tv_receive_time,StringUtils.stampToDateString(entity.getReceiveTime()));
        // Same rule as the collect detail row: an empty getProductIds() list hides the count row.
        // The list must not be null, since size() is read twice.
        holder.itemView.findViewById(R.id.ll_product_num).setVisibility(entity.getProductIds().size() > 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_product_num,entity.getProductIds().size()+"");
    }

}
