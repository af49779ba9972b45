/*
 * Feeds a list view one row per DOrgnization and writes only its name into the row's
 * tv_orgnization_name view. Like MemberAdapter, it holds the list it was given, so callers change
 * that list and then call notifyDataSetChanged.
 */
package com.weldatra.qhkdbox.app.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;

import java.util.List;

public class OrgnizationAdapter extends BaseAdapter {

    List<DOrgnization> orgnizations;
    Context context;
    int layoutId;
    public OrgnizationAdapter(Context context,int layoutId, List<DOrgnization> orgnizations){
        this.context = context;
        this.layoutId = layoutId;
        this.orgnizations = orgnizations;
    }

    @Override
    public int getCount() {
        return orgnizations.size();
    }

    @Override
    public Object getItem(int i) {
        return orgnizations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row keeps its inflated view, and the name is set again on every call, so text
        // from the row's previous position is replaced.
        if(view == null)
            view = LayoutInflater.from(this.context).inflate(layoutId,null);

        TextView nameView = (TextView)view.findViewById(R.id.tv_orgnization_name);

        DOrgnization orgnization = orgnizations.get(i);
        nameView.setText(orgnization.getName());

        return view;
    }
}
