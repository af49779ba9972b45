/*
 * Supplies the layout and bound widgets for the cash-out screen and fills them from a CanCashInfo.
 * The navigation bar gets a titled back style. Each refresh sets whether the cash-out button is
 * enabled and writes the box count and redeemable amount into the text view.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CanCashInfo;

public class CashMoneyView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.btn_cash_money)
    Button mBtnCashMoney;
    @BindView(R.id.tv_cash_money)
    TextView mTvCashMoney;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cash_money;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cash_money);
    }

    /**
     * Enables the button only when at least one box is owned and no card binding is needed. For
     * example, boxNum 3 with needBindCard false enables it, while boxNum 0 or needBindCard true
     * disables it.
     */
    public void refreshPageDatas(CanCashInfo canCashInfo) {
        mBtnCashMoney.setEnabled(canCashInfo.boxNum > 0 && !canCashInfo.needBindCard);
        mTvCashMoney.setText("拥有" + canCashInfo.boxNum + "个盒子\n(可兑现¥" + canCashInfo.redeemableAmt + "元)");
    }
}
