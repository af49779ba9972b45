/*
 * RecyclerView adapter that shows RFID id strings, one per row, in the adapter_item_rfid layout.
 * It owns its own list: setItems copies the given ids in and redraws, so later changes to the
 * caller's list are not shown until setItems runs again.
 */
package com.weldatra.qhkdbox.app.rfid;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

import java.util.ArrayList;
import java.util.List;

public class RfidAdapter extends RecyclerView.Adapter<RfidAdapter.ViewHolder> {

    private List<String> items;

    public RfidAdapter() {
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @NonNull
    public ViewHolder newViewHolder(@NonNull ViewGroup parent, int type) {
        // Inflates against the parent for layout params but with attachToRoot false, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_rfid, parent, false);
        return new ViewHolder(view);
    }


    public void bindItem(@NonNull ViewHolder holder, int position) {
        String item = items.get(position);
        holder.idText.setText(item);
    }


    public void setItems(List<String> items) {
        // Copying instead of keeping the reference lets the caller keep changing its list, as
        // RfidActivity does with mIds, without altering the rows until the next call.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * Holds the id TextView so binding a row needs no lookup.
     */
    public static class ViewHolder  extends RecyclerView.ViewHolder {

        private TextView idText;

        public ViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.adapter_item_rfid_id_tv);
        }
    }
}
