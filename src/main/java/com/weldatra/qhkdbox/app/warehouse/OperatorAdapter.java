/*
 * Draws each AccountInfo of the list as one row showing name and mobile, reusing recycled row
 * views where possible.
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
import com.weldatra.qhkdbox.entity.AccountInfo;

import java.util.List;

/**
 * 查找到的人员列表的适配器：每行显示姓名和手机号。
 */
public class OperatorAdapter extends ArrayAdapter<AccountInfo> {

    /**
     * Kept so getView can inflate the same row layout the constructor received.
     */
    private final int resource;

    public OperatorAdapter(Context context, int resource, List<AccountInfo> list) {
        super(context, resource, list);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is, and only a missing one is inflated. attachToRoot is
        // false because the ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // The row layout must contain both ids below; otherwise findViewById returns null and
        // setText throws.
        AccountInfo person = getItem(position);
        ((TextView) view.findViewById(R.id.tv_operator_name)).setText(person.getName());
        ((TextView) view.findViewById(R.id.tv_operator_mobile)).setText(person.getMobile());
        return view;
    }
}
