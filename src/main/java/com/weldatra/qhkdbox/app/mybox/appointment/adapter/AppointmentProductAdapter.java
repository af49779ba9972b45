/*
 * Displays a list of SubscribeProduct entries in a RecyclerView, one row per entry showing count,
 * product name, unit price and the price multiplied by count. The framework callbacks
 * onCreateViewHolder and onBindViewHolder hand off to createProductViewHolder and bindProductItem.
 * Those two use the same row layout and ProductViewHolder as ProductAdapter.
 */
package com.weldatra.qhkdbox.app.mybox.appointment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.SubscribeProduct;

import java.util.List;

public class AppointmentProductAdapter extends RecyclerView.Adapter {
    /**
     * Entries to display. A null list is allowed, and getItemCount then reports zero rows.
     */
    List<SubscribeProduct> products;
    Context context;

    public AppointmentProductAdapter(Context context, List<SubscribeProduct> products) {
        this.products = products;
        this.context = context;
    }

    @NonNull
    public ProductViewHolder createProductViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_product, parent, false);
        return new ProductViewHolder(view);
    }

    public void bindProductItem(@NonNull ProductViewHolder holder, int position) {
        // The local named products is one entry from the list field. The entry supplies the count,
        // and its nested ProductItem supplies the name and price.
        SubscribeProduct products = this.products.get(position);
        SubscribeProduct.ProductItem product = products.getProduct();
        holder.numberText.setText(String.valueOf(products.getNum()));
        holder.productName.setText(product.getName());
        holder.priceText.setText(String.valueOf(product.getPrice()));
        // Amount is price times count. For example, price 5 and count 3 give 15, written out by
        // String.valueOf in the format of the price's type.
        holder.amountText.setText(String.valueOf(product.getPrice() * products.getNum()));
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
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
