/*
 * Holds the four text views of one product row. They are looked up once when the row is created,
 * so the adapters in this package can fill them on each bind without repeating the lookups.
 */
package com.weldatra.qhkdbox.app.mybox.appointment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class ProductViewHolder  extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so that both adapters in this package can set them directly
     * in bindProductItem.
     */
    TextView productName;

    TextView priceText;

    TextView numberText;

    TextView amountText;

    /**
     * Each lookup expects its id in the inflated row layout. If an id is absent, findViewById
     * returns null and the matching field stays null.
     */
    public ProductViewHolder(View itemView) {
        super(itemView);
        productName = (TextView) itemView.findViewById(R.id.tv_product_name);
        priceText = (TextView) itemView.findViewById(R.id.tv_price);
        numberText = (TextView) itemView.findViewById(R.id.tv_number);
        amountText = (TextView) itemView.findViewById(R.id.item_product_amount_tv);
    }
}
