/*
 * Adapts a list of DCompany entries to an AdapterView, filling the text_company_name TextView of
 * the given row layout with each company's name. The list is kept by reference, so a caller that
 * changes it must then notify the adapter.
 */
package com.weldatra.qhkdbox.app.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DCompany;

import java.util.List;

public class CompanyAdapter extends BaseAdapter {
    Context context;
    int layoutId;
    List<DCompany> companies;

    public CompanyAdapter(Context context, int layoutId, List<DCompany> data) {
        this.context = context;
        this.layoutId = layoutId;
        companies = data;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot and not the company when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in; a recycled row is reused
        // and only its text is rewritten.
        if ( convertView == null ) {
            convertView = LayoutInflater.from(context).inflate(layoutId,null);
        }

        TextView name = (TextView)convertView.findViewById(R.id.text_company_name);
        name.setText(companies.get(position).getName());


        return convertView;
    }
}
