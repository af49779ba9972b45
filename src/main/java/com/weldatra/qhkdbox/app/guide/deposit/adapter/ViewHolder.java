/*
 * Caches the name text, icon and check box of a pay way row so PayWayAdapter can fill them on each
 * bind without searching the layout again.
 */
package com.weldatra.qhkdbox.app.guide.deposit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;
    ImageView iconView;
    CheckBox checkBox;


    public ViewHolder(View itemView) {
        super(itemView);
        //给itemView找到子view
        nameText = (TextView) itemView.findViewById(R.id.tv_payway_name);
        iconView = (ImageView) itemView.findViewById(R.id.iv_payway_icon);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_payway);
    }
}
