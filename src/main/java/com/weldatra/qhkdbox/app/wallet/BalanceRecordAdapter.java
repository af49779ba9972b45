/*
 * Feeds a RecyclerView with rows built from a list of CouponEntity. Each row shows the entity's
 * name and reports taps to an optional listener. Rows use the balance record item layout and are
 * held by BalanceRecordViewHolder.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CouponEntity;

import java.util.List;

public class BalanceRecordAdapter extends RecyclerView.Adapter<BalanceRecordViewHolder>
{
    public interface ItemClickListener
    {
        void onItemClick(int position, View view);
    }

    /**
     * A null list counts as empty, so getItemCount returns 0 and no row is ever bound.
     */
    private List<CouponEntity> entities;

    private ItemClickListener itemClickListener;

    @NonNull
    @Override
    public BalanceRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_balance_record, parent, false);
        return new BalanceRecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceRecordViewHolder viewHolder, int position)
    {
        CouponEntity couponEntity = entities.get(position);
        viewHolder.nameTv.setText(couponEntity.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Taps are ignored while no listener is set.
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return entities == null ? 0 : entities.size();
    }


}
