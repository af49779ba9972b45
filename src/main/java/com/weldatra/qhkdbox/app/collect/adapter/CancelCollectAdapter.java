/*
 * Shows a list of CancelCollect rows, each with its content text and a check box, and keeps a
 * single-choice selection. The caller feeds rows through setCollects, reacts to row taps through
 * the listener, and marks the chosen row with setItemChecked. That method rewrites every row's
 * checked flag and redraws; binding then copies each flag to its check box and records the checked
 * row in checkedPosition.
 */
package com.weldatra.qhkdbox.app.collect.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CancelCollect;

import java.util.List;

public class CancelCollectAdapter extends RecyclerView.Adapter {

    private List<CancelCollect> collects;

    private CancelCollectClickListener itemClickListener;

    /**
     * Callback for row taps; position is the adapter position captured when the row was bound.
     */
    public interface CancelCollectClickListener {

        void onItemClick(int position, View view);
    }

    /**
     * Reflects the last checked row seen during binding, not a separate selection store; it stays
     * 0 until a checked row is bound.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    private int checkedPosition;

   /**
    * Marks only the given row checked and clears the rest, e.g. three rows with position 1 gives
    * false, true, false; a position outside the list clears all. Lists of zero or one row are left
    * as they are and not redrawn.
    */
   public void setItemChecked(int position){
       if(collects.size()>1){
           for (int i = 0; i <collects.size() ; i++) {
                   if(position==i){
                       collects.get(i).setChecked(true);

                   }else{
                       collects.get(i).setChecked(false);
                   }
           }
           notifyDataSetChanged();
       }

   }

    public void setOnItemClickListener(CancelCollectClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @NonNull
    public CancelCollectViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CancelCollectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_cancel_collect, parent, false));
    }

    public void bindItem(@NonNull CancelCollectViewHolder holder, final int position) {
        CancelCollect cancelCollectInfo = collects.get(position);
        holder.contentText.setText(cancelCollectInfo.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, view);
                }
            }
        });
        boolean    isChecked = collects.get(position).isChecked();
        holder.checkBox.setChecked(isChecked);

        // Only checked rows update checkedPosition, so binding unchecked rows never resets it.
        if(isChecked){
            checkedPosition=position;
        }

    }

    /**
     * Null or empty input is ignored and the old rows stay. The first call keeps the caller's list
     * itself; later calls with another list copy into it, so the caller's list is cleared too.
     */
    public void setCollects(List<CancelCollect> infos) {
        if (infos != null && infos.size() > 0) {
            if (collects == null || collects == infos) {
                collects = infos;
            } else {
                collects.clear();
                collects.addAll(infos);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return collects == null ? 0 : collects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindItem((CancelCollectViewHolder) holder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }
}
