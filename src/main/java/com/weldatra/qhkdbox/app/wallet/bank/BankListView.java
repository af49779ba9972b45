/*
 * Draws the bank list screen. It sets up a titled navigation bar with a back button and thin
 * dividers between rows. Each row is bound to one bank's name and icon in the item layout named by
 * the annotation.
 */
package com.weldatra.qhkdbox.app.wallet.bank;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.SupportBanks;

@RVItemLayout(itemLayout = R.layout.adapter_item_bank_list)
public class BankListView extends RVViewDelegate<SupportBanks.BankItem> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_bank_list);

        // The divider is 1dp in the page background colour, and the last row also gets one.
        mXRecyclerView.addItemDecoration(new RecyclerViewLinearDivider
                .Builder(getActivity())
                .dividerColor(R.color.pageBackgroundColor)
                .dividerSize(DisplayUtils.dp2px(getActivity(), 1))
                .hasEndDivider(true)
                .build());
    }

    @Override
    public void onBindView(@NonNull RVViewHolder viewHolder, SupportBanks.BankItem bankItem, int position) {
        TextView tvBankName = viewHolder.getViewById(R.id.tv_bank_name);
        ImageView ivBankIcon = viewHolder.getViewById(R.id.iv_bank_icon);

        // The default bank drawable is passed for both fallback images, so a missing or failing
        // icon URL still shows a bank icon.
        ImageLoaderProxy.loadImageFromUrl(getActivity(), bankItem.bankIconUrl, ivBankIcon, R.drawable.ic_bank_default, R.drawable.ic_bank_default);

        tvBankName.setText(bankItem.bankName);
    }

    /**
     * Left empty, so icon loading carries on during fast scrolls.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }
}
