/*
 * Shows the collect-times screen: a times count, per-time cost, the total money and two
 * server-supplied descriptions. CollectTimesActivity calls refreshView with each loaded
 * CollectTimesInfo.
 */
package com.weldatra.qhkdbox.app.wallet.balance;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CollectTimesInfo;

import java.text.DecimalFormat;

public class CollectTimesView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_times_cost)
    TextView mTvTimesCost;
    @BindView(R.id.tv_times_cost_desc)
    TextView mTvTimesCostDesc;
    @BindView(R.id.tv_times_withdraw_desc)
    TextView mTvTimesWithdrawDesc;
    @BindView(R.id.tv_collect_times_withdraw_money)
    TextView mTvCollectTimesWithdrawMoney;
    @BindView(R.id.tv_times)
    TextView mTvTimes;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_times;
    }

    @Override
    public void initWidget(Bundle rootView) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_times);
    }

    /**
     * The total is the per-time cost times the count. For example, timesCost 0.5 and boxTimes 3
     * give "¥1.50元" and "(0.50元/次)".
     */
    public void refreshView(CollectTimesInfo info) {
        int boxTimes = info.boxTimes;
        mTvTimes.setText(boxTimes + "次");
        StringBuilder timesCostBuilder = new StringBuilder().append("(");
        StringBuilder moneyBuilder = new StringBuilder().append("¥");
        // "#0.00" keeps at least one integer digit, so 0.5 becomes "0.50" rather than ".50".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
//        保留二位小数点
        StringBuilder moneyResult = moneyBuilder.append(decimalFormat.format(info.timesCost * boxTimes)).append("元");
       StringBuilder timesCostResult =  timesCostBuilder.append(decimalFormat.format(info.timesCost)).append("元/次)");

        mTvCollectTimesWithdrawMoney.setText(moneyResult);
        mTvTimesCost.setText(timesCostResult);
        // The two description texts are shown exactly as the server sent them.
        mTvTimesCostDesc.setText(info.timesDesc);
        mTvTimesWithdrawDesc.setText(info.timesWithdrawDesc);
    }

    private ProtocolClickListener onProtocolClickListener;

    public void setOnProtocolClickListener(ProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    public interface ProtocolClickListener {

    }
}
