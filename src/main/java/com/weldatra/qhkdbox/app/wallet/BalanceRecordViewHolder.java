/*
 * Holds the name, date and money text views of one balance record row. They are looked up by id
 * once, when the row is created, so binding the row needs no further searches.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class BalanceRecordViewHolder extends RecyclerView.ViewHolder
{
    TextView nameTv;
    TextView dateTv;
    TextView moneyTv;
    public BalanceRecordViewHolder(View v) {
        super(v);
        nameTv = v.findViewById(R.id.item_balance_record_name_tv);
        dateTv = v.findViewById(R.id.item_balance_record_date_tv);
        moneyTv = v.findViewById(R.id.item_balance_record_money_tv);
    }
}
