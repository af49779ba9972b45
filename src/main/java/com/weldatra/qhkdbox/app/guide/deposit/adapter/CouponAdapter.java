/*
 * Backs a RecyclerView of coupon rows. Each row is inflated from the coupon item layout into a
 * CouponViewHolder. Binding only attaches a click handler that reports the row position and
 * clicked view to an optional listener.
 */
package com.weldatra.qhkdbox.app.guide.deposit.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CouponEntity;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {
    private List<CouponEntity> coupons;
    private OnCouponClickListener listener;

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Delegates to a public method so inflation can also be called on its own.
        return createCouponViewHolder(viewGroup, i);
    }

    @NonNull
    public CouponViewHolder createCouponViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // applying the parent's layout params.
        return new CouponViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_coupon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder couponViewHolder, int position) {
        bindCouponViewHolder(couponViewHolder, position);
    }

    public void bindCouponViewHolder(@NonNull CouponViewHolder couponViewHolder, final int position) {
        CouponEntity coupon = coupons.get(position);

        couponViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown and nothing fails before coupons are
        // set.
        return coupons == null ? 0 : coupons.size();
    }

    public interface OnCouponClickListener {
        void onCouponClick(int position, View view);
    }
}
