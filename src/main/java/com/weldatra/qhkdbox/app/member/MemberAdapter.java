/*
 * Supplies a list view with one row per AccountInfo, filling the name, net and mobile text views
 * of the given row layout. The adapter keeps a reference to the caller's list rather than a copy,
 * so any change made to that list shows only after notifyDataSetChanged is called.
 */
package com.weldatra.qhkdbox.app.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;

import java.util.List;

public class MemberAdapter extends BaseAdapter {

    List<AccountInfo> members ;
    Context context;
    int layoutId;
    public MemberAdapter(Context context,int layoutId,List<AccountInfo> members){
        this.context = context;
        this.layoutId = layoutId;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever the list is cleared or
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is and only a missing row is inflated, which is why all
        // three texts are rewritten below for position i on every call.
        if(view == null)
            view = LayoutInflater.from(context).inflate(layoutId,null);

        TextView nameView = (TextView)view.findViewById(R.id.tv_user_name);
        TextView netView = (TextView)view.findViewById(R.id.tv_net_name);
        TextView telView = (TextView)view.findViewById(R.id.tv_tel);

        AccountInfo person = members.get(i);
        nameView.setText(person.getName());
        netView.setText(person.getNet());
        telView.setText(person.getMobile());

        return view;
    }
}
