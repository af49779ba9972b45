package com.weldatra.qhkdbox.app.warehouse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

/**
 * Draws each DProduct row with the adapter_product_type layout, writing only the product's name
 * into tv_name. Paging and clicks are handled by SelectProductTypeView.
 */
public class SelectProductTypeAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public SelectProductTypeAdapter() {
        super(R.layout.adapter_product_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, DProduct dProduct) {
        holder.setText(R.id.tv_name,dProduct.getName());
    }
}
