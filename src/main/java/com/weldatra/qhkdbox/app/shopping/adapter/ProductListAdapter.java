/*
 * Fills each row of the adapter_product_list layout from a DProduct: the name goes into tv_name
 * and the price, prefixed with "¥", into tv_price, so a price of 9.9 reads "¥9.9".
 */
package com.weldatra.qhkdbox.app.shopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

/**
 * <p>描述：商品列表适配器</p>
 */

public class ProductListAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public ProductListAdapter() {
        super(R.layout.adapter_product_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
