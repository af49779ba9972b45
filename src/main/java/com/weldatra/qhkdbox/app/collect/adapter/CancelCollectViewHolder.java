/*
 * Holds the content text and check box of one row inflated by CancelCollectAdapter, looked up once
 * by id so binding does not search the view tree again.
 */
package com.weldatra.qhkdbox.app.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class CancelCollectViewHolder extends RecyclerView.ViewHolder {

    TextView contentText;
    CheckBox checkBox;

    public CancelCollectViewHolder(View itemView) {
        super(itemView);
        this.contentText = (TextView) itemView.findViewById(R.id.item_cancel_collect_tv);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.item_cancel_collect_cb);
    }
}
