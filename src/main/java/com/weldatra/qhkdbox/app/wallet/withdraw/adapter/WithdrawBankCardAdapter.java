/*
 * Lists the user's bank cards in a RecyclerView, followed by one add-card button row. setBankCards
 * copies the given cards and appends a blank BankCard, so the last position always stands for the
 * button. getItemViewType and onBindViewHolder both use that rule to choose the row type and the
 * holder cast. Row long clicks, the delete icon and the button report to the item listener. The
 * set-withdraw text reports to the set-withdraw listener. The owner supplies both listeners
 * through the setters.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.wallet.withdraw.WithdrawAccountView;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawBankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANKCARD = 0;
    private static final int TYPE_BUTTON = 1;

    private WithdrawAccountView.SetWithdrawClickListener setWithdrawListener;
    private WithdrawAccountView.WithdrawAccountItemListener itemActionListener;
    /**
     * Holds the cards plus a trailing blank entry once setBankCards has run. Before that the list
     * is empty, so no rows show.
     */
    private List<BankCard> bankCards = new ArrayList<>();

    public void setItemActionListener(WithdrawAccountView.WithdrawAccountItemListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setSetWithdrawListener(WithdrawAccountView.SetWithdrawClickListener setWithdrawListener) {
        this.setWithdrawListener = setWithdrawListener;
    }

    /**
     * 刷新数据，对外公开的方法
     */
    public void setBankCards(List<BankCard> datas) {
        // Replaces the list's contents rather than the list itself. With null or empty input, the
        // list holds only the blank entry, giving a single button row.
        this.bankCards.clear();
        if (datas != null && datas.size() > 0) {
            this.bankCards.addAll(datas);
        }
        bankCards.add(new BankCard()); //加入一个空对象用于按钮
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.bankCards == null ? 0 : this.bankCards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the button row. For example, with two cards the size is 3, so
        // position 2 is the button.
        if (position == bankCards.size() - 1) {
            return TYPE_BUTTON;
        } else {
            return TYPE_BANKCARD;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANKCARD) {
            View view = inflater.inflate(R.layout.adapter_item_withdraw_account, parent, false);
            return new BankCardViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.adapter_item_withdraw_account_btn, parent, false);
            return new ButtonViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Uses the same last-position test as getItemViewType, so this cast matches the holder
        // made in onCreateViewHolder.
        if (position == bankCards.size() - 1) {
            final ButtonViewHolder realHolder = (ButtonViewHolder) holder;
            realHolder.addBankCardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button click is ignored when no item listener is set.
                    if (itemActionListener != null) {
                        itemActionListener.onButtonItemClick();
                    }
                }
            });
        } else {
            final BankCardViewHolder realHolder = (BankCardViewHolder) holder;
            realHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    itemActionListener.onItemDeleteClick(v, position);
                }
            });
            realHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemActionListener.onItemLongClick(v, position);
                    return true;
                }
            });
            //设置数据
            final BankCard card = bankCards.get(position);
            realHolder.bankNameTv.setText(card.bankName);
            ImageLoaderProxy.loadImageFromUrl(realHolder.bankIconIv.getContext(), card.bankIconUrl,
                    realHolder.bankIconIv, R.drawable.ic_bank_default, R.drawable.ic_bank_default);
            // Maps the card type code to a label: DEPOSIT to savings card, CREDIT to credit card,
            // and anything else, including null, to other.
            if ("DEPOSIT".equals(card.cardType)) {
                realHolder.bankTypeTv.setText("储蓄卡");
            } else if ("CREDIT".equals(card.cardType)) {
                realHolder.bankTypeTv.setText("信用卡");
            } else {
                realHolder.bankTypeTv.setText("其他");
            }
            realHolder.cardNumTv.setText(FormatUtils.formatPrivateBackCardNo(card.cardNum));
            // Exactly one of the withdraw marker and the set-withdraw text is visible, chosen by
            // withdrawBank.
            realHolder.isWithdrawIv.setVisibility(card.withdrawBank ? View.VISIBLE : View.GONE);
            realHolder.setWithdrawTv.setVisibility(card.withdrawBank ? View.GONE : View.VISIBLE);
            realHolder.setWithdrawTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setWithdrawListener != null) {
                        // Passes the bound card object along with its position.
                        setWithdrawListener.onSetWithdrawItemClick(card, position);
                    }
                }
            });
        }
    }
}
