/*
 * Renders one DOrgnization per row: its id as text, name, contact person and phone go into four
 * text views. convert runs each time a row is bound, so each field is set every time and a
 * recycled row keeps no old text.
 */
package com.weldatra.qhkdbox.app.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;

public class StatisticsAdapter extends BaseQuickAdapter<DOrgnization, BaseViewHolder> {
    public StatisticsAdapter() {
        super(R.layout.adapter_statistics_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, DOrgnization item) {
        // Concatenating with an empty string turns the id into text for setText.
        helper.setText(R.id.tv_orgnization_no, "" + item.getId());
        helper.setText(R.id.tv_orgnization_name, item.getName());
        helper.setText(R.id.tv_person_name, item.getChargePerson());
        helper.setText(R.id.tv_person_mobile, item.getChargePersonPhone());

    }
}
