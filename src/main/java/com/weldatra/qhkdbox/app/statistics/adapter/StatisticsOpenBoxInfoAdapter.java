/*
 * Renders one DProduct per open-box detail row: product name, two amount counts converted to text,
 * and the open-box type description. Each bind sets all four views, so recycled rows never carry
 * old values.
 */
package com.weldatra.qhkdbox.app.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

public class StatisticsOpenBoxInfoAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {
    public StatisticsOpenBoxInfoAdapter() {
        super(R.layout.adapter_statistics_open_box_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.tv_product_type, item.getProductName());
        // The all-amount and total-amount counts are concatenated with an empty string so they are
        // passed as text.
        helper.setText(R.id.tv_all_open_box_num, "" + item.getAllAmount());
        helper.setText(R.id.tv_open_box_num, "" + item.getTotalAmount());
        helper.setText(R.id.tv_open_box_type, item.getOpenBoxTypeDesc());
    }
}
