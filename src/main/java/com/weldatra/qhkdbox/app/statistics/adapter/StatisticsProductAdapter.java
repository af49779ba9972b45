/*
 * Renders one DProduct per stock row: the product name plus four stock counts. These are the
 * overall total, overall available, net total and net available, each turned to text. The view ids
 * match the summary fields in StatisticsProductInfoView, but here they are inside each row's
 * layout.
 */
package com.weldatra.qhkdbox.app.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

public class StatisticsProductAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {
    public StatisticsProductAdapter() {
        super(R.layout.adapter_statistics_product_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.tv_product_type, item.getProductName());
        // Each count is prefixed with an empty string so that setText receives its text form.
        helper.setText(R.id.tv_all_store_num, "" + item.getAllTotalNum());
        helper.setText(R.id.tv_all_remain_store_num, "" + item.getAllAvailableNum());
        helper.setText(R.id.tv_store_num, "" + item.getNetTotalNum());
        helper.setText(R.id.tv_remain_store_num, "" + item.getNetAvailableNum());
    }
}
