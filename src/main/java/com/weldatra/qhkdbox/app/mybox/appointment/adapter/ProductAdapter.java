/*
 * Displays a list of ProductCounter entries in a RecyclerView, one row per entry with count, name,
 * unit price and line amount. The amount is computed with BigDecimal arithmetic. It uses the same
 * row layout and ProductViewHolder as AppointmentProductAdapter, and the framework callbacks
 * forward to createProductViewHolder and bindProductItem.
 */
package com.weldatra.qhkdbox.app.mybox.appointment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.entity.ProductCounter;

import java.math.BigDecimal;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {
    /**
     * Rows to display. A null list yields zero rows.
     */
    List<ProductCounter> counters;
    Context context;

    public ProductAdapter(Context context, List<ProductCounter> counters) {
        this.counters = counters;
        this.context = context;
    }

    @NonNull
    public ProductViewHolder createProductViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_product, parent, false);
        return new ProductViewHolder(view);
    }

    public void bindProductItem(@NonNull ProductViewHolder holder, int position) {
        ProductCounter product = counters.get(position);
        Product product1 = product.getProduct();
        holder.numberText.setText(String.valueOf(product.getNumber()));
        holder.productName.setText(product1.name);
        // A missing price is shown as 0 rather than as an empty field.
        holder.priceText.setText(product1.price == null ? "0" : product1.price.toString());
        // BigDecimal multiply keeps the price's scale, so a price of 2.50 with count 3 shows 7.50.
        // With no price the amount is also shown as 0.
        holder.amountText.setText(product1.price == null ? "0" : product1.price.multiply(new BigDecimal(product.getNumber())).toString());
    }

    @Override
    public int getItemCount() {
        return counters == null ? 0 : counters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on onCreateViewHolder creating only ProductViewHolder rows.
        bindProductItem((ProductViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }
}
