/*
 * Binds one repair record to a row of adapter_report_repair_record; BaseQuickAdapter creates the
 * rows and calls convert once for each record it holds.
 */
package com.weldatra.qhkdbox.app.box;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DRepairRecord;
import com.weldatra.qhkdbox.utils.FormatUtils;

/**
 * 一行一条报修：箱号、状态、问题、地址、报修人和时间
 */
public class ReportRepairRecordAdapter extends BaseQuickAdapter<DRepairRecord, BaseViewHolder> {

    public ReportRepairRecordAdapter() {
        super(R.layout.adapter_report_repair_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, DRepairRecord entity) {
        holder.setText(R.id.tv_repair_box_no, "箱号：" + entity.getBoxNo());
        // 0 待维修，其他值为已维修
        holder.setText(R.id.tv_repair_state, entity.getState() == 0 ? "待维修" : "已维修");
        holder.setText(R.id.tv_repair_problem, entity.getProblemDesc());
        holder.setText(R.id.tv_repair_address, entity.getAddress());
        // The reporter line joins name, mobile and net name with single spaces, e.g. name A,
        // mobile 123 and net B give "A 123 B".
        holder.setText(R.id.tv_repair_reporter, entity.getReportName() + " " + entity.getReportMobile()
                + " " + entity.getReportNetName());
        // Turning the creation time into display text is left to FormatUtils.formatDate.
        holder.setText(R.id.tv_repair_time, FormatUtils.formatDate(entity.getCreateTime()));
    }
}
