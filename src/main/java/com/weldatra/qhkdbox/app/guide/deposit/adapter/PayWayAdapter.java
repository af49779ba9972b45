/*
 * Shows payment options as rows with an icon, a name and a check box. setPayWays replaces the list
 * and builds a parallel list of checked flags with the first entry on. selectItem moves the check
 * to one index. Binding reads both lists at the same position. Row clicks pass the pay way and
 * position to the listener, and the adapter itself does not change the check on click.
 */
package com.weldatra.qhkdbox.app.guide.deposit.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.PayWay;

import java.util.ArrayList;
import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<PayWay> payWays;
    /**
     * Same length and order as payWays; entry i says whether row i's box is checked.
     */
    List<Boolean> checkedStates;
    OnRVItemClickListener<PayWay> itemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createPayWayViewHolder(viewGroup, i);
    }

    @NonNull
    public ViewHolder createPayWayViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //R.layout.adapter_item_payway:Adapter对应的Item的布局
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_payway, viewGroup, false));
    }


    //更新被选中的Item项目
    public void selectItem(int position) {
        // With a single pay way the check stays on it and no refresh happens. For example, with
        // three ways and position 2, the flags become false, false, true.
        if (payWays.size() > 1) {
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.set(i, i == position ? true : false);
            }
            // Full refresh, since up to two rows change state.
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnRVItemClickListener<PayWay> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        bindPayWayViewHolder(viewHolder, position);
    }

    public void bindPayWayViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final PayWay payWay = payWays.get(position);

        ImageLoaderProxy.loadImageFromUrl(viewHolder.itemView.getContext(), payWay.icon, viewHolder.iconView);

        viewHolder.nameText.setText(payWay.payName);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onRecyclerViewItemClick(payWay, position);
                }
            }
        });


        // Set on every bind, so a recycled holder never keeps the box state of the row it showed
        // before.
        boolean isChecked = checkedStates.get(position);
        viewHolder.checkBox.setChecked(isChecked);
    }

    public void setPayWays(List<PayWay> payWays) {
        // A null or empty list is ignored, which leaves the previous list and flags in place.
        if (payWays != null && payWays.size() > 0) {
            // New flags start with only index 0 checked; for example, four ways give true, false,
            // false, false.
            checkedStates = new ArrayList<>();
            for (int i = 0; i < payWays.size(); i++) {
                checkedStates.add(i == 0 ? true : false);
            }
            this.payWays = payWays;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return payWays == null ? 0 : payWays.size();
    }

}
