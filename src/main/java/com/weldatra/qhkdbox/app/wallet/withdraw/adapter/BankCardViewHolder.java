/*
 * Holds the widgets of one bank card row. They are looked up by id once when the holder is built,
 * so the adapter can fill and wire them on each bind without searching the row again.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class BankCardViewHolder extends RecyclerView.ViewHolder {
    ImageView isWithdrawIv;
    TextView setWithdrawTv;
    ImageView bankIconIv;
    TextView bankNameTv;
    TextView bankTypeTv;
    TextView cardNumTv;
    ImageView deleteIv;

    public BankCardViewHolder(View itemView) {
        super(itemView);

        // These are plain findViewById lookups, so an id absent from the row layout leaves its
        // field null.
        isWithdrawIv = (ImageView) itemView.findViewById(R.id.iv_is_withdraw);
        setWithdrawTv = (TextView) itemView.findViewById(R.id.tv_set_withdraw_bankcard);
        bankIconIv = (ImageView) itemView.findViewById(R.id.iv_bank_icon);
        bankNameTv = (TextView) itemView.findViewById(R.id.tv_bank_name);
        bankTypeTv = (TextView) itemView.findViewById(R.id.tv_bank_type);
        cardNumTv = (TextView) itemView.findViewById(R.id.tv_card_num);
        deleteIv = (ImageView) itemView.findViewById(R.id.iv_withdraw_delete);
    }
}
