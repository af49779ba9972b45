/*
 * Holds the add-bank-card button of the list's final row, found by id once when the holder is
 * created.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.weldatra.qhkdbox.R;

public class ButtonViewHolder extends RecyclerView.ViewHolder {
    Button addBankCardBtn;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        addBankCardBtn=(Button)itemView.findViewById(R.id.btn_add_bankcard);
    }
}
