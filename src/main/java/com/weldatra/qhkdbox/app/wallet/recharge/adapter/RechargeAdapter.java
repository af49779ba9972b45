/*
 * Shows each ChargeInfoItem as a row with its money and times values and reports row taps to a
 * RechargeItemClickListener. onCreateViewHolder and onBindViewHolder hand off to typed helpers
 * that inflate adapter_item_recharge and fill a RechargeViewHolder. A null items list counts as
 * empty, so nothing is drawn.
 */
package com.weldatra.qhkdbox.app.wallet.recharge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.ChargeInfo;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    List<ChargeInfo.ChargeInfoItem> items;
    Context context;
    private RechargeItemClickListener listener;

    /**
     * Optional; while it is null, row taps are ignored.
     */
    public void setListener(RechargeItemClickListener listener) {
        this.listener = listener;
    }

    public RechargeAdapter(Context context, List<ChargeInfo.ChargeInfoItem> items){
        this.items = items;
        this.context = context;
    }
    @NonNull
    public RechargeViewHolder createRechargeViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recharge,parent,false));
    }

    public void bindRechargeViewHolder(@NonNull RechargeViewHolder rechargeViewHolder, final int position) {
        // position comes from RecyclerView and always lies in 0 to getItemCount()-1, so items is
        // non-null here.
        final ChargeInfo.ChargeInfoItem item = items.get(position);
        rechargeViewHolder.priceTv.setText(String.valueOf(item.getMoney()));
        rechargeViewHolder.countsTv.setText(String.valueOf(item.getTimes()));
        rechargeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position,v);
                }
            }
        });
        // hide the dividing line below the last item
        if (position==getItemCount()-1){
            rechargeViewHolder.dividingLine.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so a holder that once showed the last row must have its line
            // made visible again; for 3 items, rows 0 and 1 show the line and row 2 hides it.
            rechargeViewHolder.dividingLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built before data exists shows no rows.
        return items== null?0:items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates RechargeViewHolder
        // instances.
        bindRechargeViewHolder((RechargeViewHolder) viewHolder, i);

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createRechargeViewHolder(viewGroup, i);
    }

    public interface RechargeItemClickListener{
        void onItemClick(int position, View view);
    }

}
