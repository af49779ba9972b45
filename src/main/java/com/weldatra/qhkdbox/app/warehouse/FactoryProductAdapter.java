package com.weldatra.qhkdbox.app.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.List;

/**
 * List adapter showing the box number of each scanned product, one per row. It holds the caller's
 * list, so the caller notifies after changing it.
 */
public class FactoryProductAdapter extends BaseAdapter {
    Context context;
    int layoutId;
    List<DProduct> products;

    public FactoryProductAdapter(Context context, int layoutId, List<DProduct> products) {
        this.context = context;
        this.layoutId = layoutId;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        TextView boxNo = (TextView) convertView.findViewById(R.id.product__no);
        boxNo.setText(products.get(position).getBoxNo());
        return convertView;
    }
}
