/*
 * Binds each DOrgnization to a row of item_new_organization, showing its id, name, address, charge
 * person, phone, card id and formatted insert time. The lock and edit buttons take their colors
 * from the row's state and property. Clicks on the two buttons and on the row are forwarded to a
 * single ActionListener, which the owning view sets through setActionListener.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.utils.DateUtils;

import java.sql.Date;

public class OrganizationRAdapter extends BaseQuickAdapter<DOrgnization, BaseViewHolder> {
    /**
     * Must be set before any row is clicked, because every click handler calls it directly.
     */
    private ActionListener actionListener;

    public interface ActionListener {
        void onEditClick(int i, DOrgnization dOrgnization);

        void onItemClick(DOrgnization dOrgnization);

        /**
         * The boolean is the requested new state: true when the row is not yet "DISABLE", so true
         * asks to lock.
         */
        void onLockClick(int i, boolean z);
    }

    public OrganizationRAdapter() {
        super(R.layout.item_new_organization);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DOrgnization organ) {
        helper.setText(R.id.tv_no, "" + organ.getId());
        helper.setText(R.id.tv_organization_name, organ.getName());
        helper.setText(R.id.tv_organization_address, organ.getAddress());
        helper.setText(R.id.tv_company_name, organ.getChargePerson());
        helper.setText(R.id.tv_person_mobile, organ.getChargePersonPhone());
        helper.setText(R.id.tv_person_id, organ.getChargePersonCardId());
        // insertTime is read as a millisecond count and wrapped in a java.sql.Date before
        // formatting.
        helper.setText(R.id.tv_create_at, DateUtils.dateFormat(new Date(organ.getInsertTime().longValue())));
        // A row counts as locked only when its state is exactly "DISABLE"; a null property counts
        // as not "SUPPORT".
        final boolean isLocked = organ.getState().equals("DISABLE");
        final boolean isShow = organ.getProperty() != null ? organ.getProperty().equals("SUPPORT") : false;
        helper.getView(R.id.btn_lock_organization).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // matches the row's current place in the list.
                OrganizationRAdapter.this.actionListener.onLockClick(helper.getLayoutPosition(), !isLocked);
            }
        });
        helper.getView(R.id.btn_edit_organization).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OrganizationRAdapter.this.actionListener.onEditClick(helper.getLayoutPosition(), organ);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OrganizationRAdapter.this.actionListener.onItemClick(organ);
            }
        });
        // Locked rows get a blue lock button and unlocked rows a red one; the edit button is
        // blackColor2 for "SUPPORT" rows and blue otherwise.
        helper.getView(R.id.btn_lock_organization).setBackgroundColor(isLocked ? this.mContext.getResources().getColor(R.color.cpb_blue) : this.mContext.getResources().getColor(R.color.cpb_red));
        helper.setText(R.id.btn_lock_organization, isLocked ? "" : "");
        helper.setText(R.id.btn_edit_organization, isShow ? "" : "");
        helper.getView(R.id.btn_edit_organization).setBackgroundColor(isShow ? this.mContext.getResources().getColor(R.color.blackColor2) : this.mContext.getResources().getColor(R.color.cpb_blue));
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
