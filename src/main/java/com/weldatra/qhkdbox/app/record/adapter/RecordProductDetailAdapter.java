/*
 * Shows each product id string of a record as one row, setting the string unchanged as the row's
 * product number.
 */
package com.weldatra.qhkdbox.app.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;

public class RecordProductDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecordProductDetailAdapter() {
        super(R.layout.adapter_record_product_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, String entity){
        holder.setText(R.id.tv_product_no,entity);
    }

}
