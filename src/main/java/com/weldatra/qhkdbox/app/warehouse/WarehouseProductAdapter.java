/*
 * Shows one DProduct per row: getView reuses a recycled row when one is offered, otherwise
 * inflates the layout given to the constructor, and then always sets the product__no text to that
 * item's box number.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.List;

/**
 * 仓库扫码列表的适配器：每行显示一个箱号。列表由界面持有，改动后调用 notifyDataSetChanged。
 */
public class WarehouseProductAdapter extends ArrayAdapter<DProduct> {

    /**
     * Layout id kept for getView, which inflates rows itself instead of leaving that to the
     * superclass.
     */
    private final int resource;

    public WarehouseProductAdapter(Context context, int resource, List<DProduct> list) {
        super(context, resource, list);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The parent is passed so its layout params apply, but attachToRoot is false because
            // the list attaches the row itself.
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) view.findViewById(R.id.product__no)).setText(getItem(position).getBoxNo());
        return view;
    }
}
