/*
 * Adapts a list of DOrganize entries to an AdapterView, filling the text_organization_name
 * TextView of the given row layout with each entry's name. The list is kept by reference, so
 * changes made by a caller show up after the adapter is notified.
 */
package com.weldatra.qhkdbox.app.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrganize;

import java.util.List;

public class OrganizeAdapter extends BaseAdapter {
    Context context;
    int layoutId;
    List<DOrganize> organizes;

    public OrganizeAdapter(Context context, int layoutId, List<DOrganize> data) {
        this.context = context;
        this.layoutId = layoutId;
        organizes = data;
    }

    @Override
    public int getCount() {
        return organizes.size();
    }

    @Override
    public Object getItem(int position) {
        return organizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot in the list rather than a particular
        // organization.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView causes inflation; recycled rows keep their layout and get new
        // text.
        if ( convertView == null ) {
            convertView = LayoutInflater.from(context).inflate(layoutId,null);
        }

        TextView name = (TextView)convertView.findViewById(R.id.text_organization_name);

        name.setText(organizes.get(position).getName());





        return convertView;
    }
}
