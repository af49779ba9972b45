/*
 * Renders one DOrgnization per open-box statistics row: its id as text, plus name, contact person
 * and phone, in four text views. Each bind sets all four fields, so a recycled row shows no
 * leftover values.
 */
package com.weldatra.qhkdbox.app.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;

public class StatisticsOpenBoxAdapter extends BaseQuickAdapter<DOrgnization, BaseViewHolder> {
    public StatisticsOpenBoxAdapter() {
        super(R.layout.adapter_statistics_open_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, DOrgnization item) {
        // The empty-string prefix converts the id to text before it is set.
        helper.setText(R.id.tv_no, "" + item.getId());
        helper.setText(R.id.tv_orgnization_name, item.getName());
        helper.setText(R.id.tv_person_name, item.getChargePerson());
        helper.setText(R.id.tv_person_mobile, item.getChargePersonPhone());
    }
}
