/*
 * Shows location search results as title and address rows and hands the tapped LocationAddressInfo
 * with its position to an OnRVItemClickListener. The backing list is created at construction and
 * never swapped: addAddresses appends a page of results, setAddresses replaces everything, and
 * both redraw the whole list.
 */
package com.weldatra.qhkdbox.app.collect.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.LocationAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; callers' lists are copied in, not kept.
     */
    private List<LocationAddressInfo> addresses = new ArrayList<>();

    private OnRVItemClickListener<LocationAddressInfo> itemClickListener;

    public void setOnItemClickListener(OnRVItemClickListener<LocationAddressInfo> clickListener) {
        itemClickListener = clickListener;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_poi_search, parent, false));
    }

    public void bindItem(@NonNull ViewHolder holder, final int position) {
        // The item is final so the click handler below reports the object bound to this row.
        final LocationAddressInfo item = addresses.get(position);
        holder.titleText.setText(item.getTitle());
        holder.addressText.setText(item.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onRecyclerViewItemClick(item, position);
                }
            }
        });
    }

    public void addAddresses(List<LocationAddressInfo> infos) {
        // Null or empty pages are skipped without a redraw, so repeated empty loads leave the rows
        // as they are.
        if (infos != null && infos.size() > 0) {
            addresses.addAll(infos);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike addAddresses there is no guard: a null list makes ArrayList.addAll throw
     * NullPointerException, while an empty list clears all rows.
     */
    public void setAddresses(List<LocationAddressInfo> infos) {
        addresses.clear();
        addresses.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindItem((ViewHolder) holder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * Row views found by id once per inflated row and read by bindItem.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView addressText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.adapter_item_poi_search_title_tv);
            this.addressText = (TextView) itemView.findViewById(R.id.adapter_item_poi_search_address_tv);
        }
    }
}
