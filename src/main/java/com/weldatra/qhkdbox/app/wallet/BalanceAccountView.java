/*
 * Lays out the balance account page. It has a white background, a back-style navigation bar with
 * the balance account title, and a record icon on the right of the bar that opens the withdrawal
 * record list. Below is a vertical list backed by BalanceRecordAdapter. The activity pushes
 * account data in through refreshAccountData, which fills in the total balance and the mobile
 * number.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;

public class BalanceAccountView extends ViewDelegate
{
    @BindView(R.id.main_balance_account_withdraw_tv)
    TextView mWithDrawTv;

    @BindView(R.id.balance_account_total_balance_tv)
    TextView mTotalBalanceTv;

    @BindView(R.id.balance_account_info_tv)
    TextView mAccountInfoTv;

    @BindView(R.id.balance_account_record_rv)
    RecyclerView mRecordRv;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Built in initWidget rather than bound from the layout, and attached to the record list
     * there.
     */
    BalanceRecordAdapter mBalanceRecordAdapter;

    /**
     * Created in code and added to the navigation bar, so it has no layout binding and is not
     * cleared on unbind.
     */
    ImageView mRightRecordItemIv;

    @Override
    public int getRootLayoutId()
    {
        return R.layout.activity_balance_account;
    }

    @Override
    public void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);
        setPageBackgroundColorWhite();

        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_balance_account);
        mRightRecordItemIv = new ImageView(getActivity());
        mRightRecordItemIv.setImageResource(R.drawable.icon_record);
        mRightRecordItemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Go.startActivity(getActivity(), new Intent(getActivity(), WithdrawalRecordActivity.class));
            }
        });
        // The 15 dp right margin goes through DisplayUtils.dp2px before it reaches the navigation
        // bar, which takes the margin in pixels.
        mNavigationBar.addItemInRightWithRightMargin(mRightRecordItemIv, DisplayUtils.dp2px(getActivity(), 15));

        mBalanceRecordAdapter = new BalanceRecordAdapter();
        mRecordRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecordRv.setAdapter(mBalanceRecordAdapter);


    }

    public void refreshAccountData(AccountInfo accountInfo)
    {
        // A null info leaves both texts unchanged. Otherwise the balance is shown through its
        // toString and the mobile number through String.valueOf.
        if (accountInfo != null)
        {
            mTotalBalanceTv.setText(accountInfo.getBalance().toString());
            mAccountInfoTv.setText(String.valueOf(accountInfo.getMobile()));
        }

    }
}
