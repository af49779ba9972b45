/*
 * Caches the name text and icon image views of one payment-type row, found by id once at creation
 * so PayTypesAdapter can fill them on each bind.
 */
package com.weldatra.qhkdbox.app.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class PayTypesViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;
    ImageView iconView;

    public PayTypesViewHolder(View itemView) {
        super(itemView);
        this.nameText = (TextView) itemView.findViewById(R.id.item_pay_type_name_tv);
        this.iconView = (ImageView) itemView.findViewById(R.id.item_pay_type_icon_iv);
    }
}
