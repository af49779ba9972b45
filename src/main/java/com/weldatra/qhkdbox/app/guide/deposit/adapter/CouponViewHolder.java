/*
 * Holds a coupon row's root view for CouponAdapter and looks up no child views.
 */
package com.weldatra.qhkdbox.app.guide.deposit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CouponViewHolder extends RecyclerView.ViewHolder {

    public CouponViewHolder(View itemView) {
        super(itemView);
    }
}
