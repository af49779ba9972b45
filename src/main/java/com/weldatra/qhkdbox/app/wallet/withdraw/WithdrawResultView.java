/*
 * Displays a withdrawal receipt. The activity stores a WithdrawBalance through setWithdrawBalance,
 * and initWidget copies its mobile number, order number, amount and apply time into the bound text
 * views. If no balance is set by then, the fields stay empty.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.WithdrawBalance;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawResultView extends ViewDelegate {

    @BindView(R.id.withdraw_result_moblie_tv)
    TextView mMoblieTv;    //手机号
    @BindView(R.id.withdraw_result_order_id_tv)
    TextView mOrderIdTv;    //订单编号
    @BindView(R.id.withdraw_result_money_tv)
    TextView mMoneyTv;    //提现金额
    @BindView(R.id.withdraw_result_date_tv)
    TextView mDateTv;    //提现日期
    @BindView(R.id.btn_sure)
    Button mBtnSure;    //响应按钮
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Read only in initWidget; setting it later does not update the text views.
     */
    private WithdrawBalance withdrawBalance;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_withdraw_result;
    }

    public WithdrawBalance getWithdrawBalance() {
        return withdrawBalance;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_balance);
        if (withdrawBalance != null) {
            mMoblieTv.setText(withdrawBalance.getMoblie());
            mOrderIdTv.setText(withdrawBalance.getOrderNo());
            // The amount gets the yuan suffix, so "100" shows as "100元".
            mMoneyTv.setText(withdrawBalance.getRedeemAmt() + "元");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // applyTime is parsed as epoch milliseconds with Long.valueOf, which throws
            // NumberFormatException on non-numeric text, and is formatted as year.month.day in the
            // device's default time zone.
            String date = sdf.format(new Date(Long.valueOf(withdrawBalance.getApplyTime())));
            mDateTv.setText(date);
        }
    }

    public void setWithdrawBalance(WithdrawBalance withdrawBalance) {
        this.withdrawBalance = withdrawBalance;
    }

}
