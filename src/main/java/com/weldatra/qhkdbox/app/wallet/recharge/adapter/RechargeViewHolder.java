/*
 * Caches the price, count and divider views of one recharge row, found once by id when the holder
 * is created so RechargeAdapter can fill them on each bind without repeated lookups.
 */
package com.weldatra.qhkdbox.app.wallet.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class RechargeViewHolder extends RecyclerView.ViewHolder {

    TextView priceTv;
    TextView countsTv;
    View dividingLine;
    public RechargeViewHolder(View itemView) {
        super(itemView);
        priceTv = itemView.findViewById(R.id.item_recharge_price_tv);
        countsTv = itemView.findViewById(R.id.item_recharge_counts_tv);
        dividingLine = itemView.findViewById(R.id.adapter_item_recharge_dividing_line_v);

    }
}
