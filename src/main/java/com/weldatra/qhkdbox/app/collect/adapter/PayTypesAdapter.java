/*
 * Lists payment types as name and icon rows and forwards taps to a PayTypeClickListener.
 * setPayTypes supplies the rows and triggers a full redraw; bindItem fills each row, loads the
 * icon from its URL through ImageLoaderProxy, and attaches a click handler that reports the bound
 * position.
 */
package com.weldatra.qhkdbox.app.collect.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;

import java.util.List;

public class PayTypesAdapter extends RecyclerView.Adapter {

    public interface PayTypeClickListener {

        void OnItemClick(int position, View view);
    }

    private PayTypeClickListener itemClickListener;
    private List<CollectOrderInfo.PayTypeItem> payTypes;

    public void setOnItemClickListener(PayTypeClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @NonNull
    public PayTypesViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayTypesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_pay_type, parent, false));
    }

    public void bindItem(@NonNull PayTypesViewHolder holder, final int position) {
        CollectOrderInfo.PayTypeItem payTypeItem = payTypes.get(position);
        holder.nameText.setText(payTypeItem.getName());
        // The icon URL and the target view come from the current item and holder on every bind.
        ImageLoaderProxy.loadImageFromUrl(
                holder.itemView.getContext(), payTypeItem.getIcon(), holder.iconView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(position, view);
                }
            }
        });
    }

    /**
     * Empty or null input leaves the current list on screen. The first call adopts the caller's
     * list, later calls with another list clear it and copy in.
     */
    public void setPayTypes(List<CollectOrderInfo.PayTypeItem> infos) {
        if (infos != null && infos.size() > 0) {
            if (payTypes == null) {
                payTypes = infos;
            } else if (payTypes != infos) {
                payTypes.clear();
                payTypes.addAll(infos);
            }
            // The refresh also runs when the same list is passed again, so a caller that edited
            // its list in place can call this to redraw.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Zero before the first non-empty setPayTypes call, since the list starts null.
        return payTypes == null ? 0 : payTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only builds PayTypesViewHolder instances.
        bindItem((PayTypesViewHolder) holder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }
}
