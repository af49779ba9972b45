/*
 * Manages the deposit payment layout. Butter Knife fills the widget fields, and initWidget sets up
 * the title bar, the agreement text and a vertical list of payment ways. refreshPageDatas later
 * fills the list, the amount and the pay button from server data. Taps on the agreement span go to
 * whatever OnProtocolClickListener the activity has set.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.guide.deposit.adapter.PayWayAdapter;
import com.weldatra.qhkdbox.entity.DepositInfo;
import com.weldatra.qhkdbox.entity.PayWay;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;

public class PayDepositView extends ViewDelegate {

    /**
     * Null until the activity sets it. The span click checks for null, so taps before then are
     * ignored.
     */
    private OnProtocolClickListener onProtocolClickListener;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_deposit_value)
    TextView mTvDepositValue;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_pay_deposit_agreement)
    TextView mTvAgreement;
    /**
     * Created in initWidget. setItemChecked and setPayWayItemClick do nothing before that.
     */
    private PayWayAdapter mPayWayAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_deposit;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar);
        mNavigationBar.titleText(R.string.title_pay_deposit);

        initAgreementEffect();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mPayWayAdapter = new PayWayAdapter();
        mRecyclerView.setAdapter(mPayWayAdapter);

    }

    private void initAgreementEffect() {
        Resources resources = getActivity().getResources();
        // The agreement sentence is built from a prefix and a suffix string resource, with a click
        // handler on the span.
        SpanAgrementStyleUtils.setAgreementStyle(mTvAgreement, resources.getString(R.string.pay_deposit_agreement_prefix),
                resources.getString(R.string.pay_deposit_agreement_suffix), new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is read at click time, so a listener set after initWidget
                        // still takes effect.
                        if (onProtocolClickListener!=null){
                            onProtocolClickListener.onProtocolClick(view);
                        }
                    }
                });
    }

    public void refreshPageDatas(DepositInfo depositInfo){
        mPayWayAdapter.setPayWays(depositInfo.payWay);
        // Formatted with two decimals in the default locale, e.g. 99.5 shows as "99.50".
        mTvDepositValue.setText(String.format("%.2f", depositInfo.depositAmt));
        double chargeMoney = depositInfo.depositAmt;
        // For 99.5 the button reads "确认支付99.50元".
        mBtnPay.setText(String.format("确认支付%.2f元",chargeMoney));
        // The button is enabled here, once the amount is known.
        mBtnPay.setEnabled(true);
    }

    public void setItemChecked(int position){
        if (mPayWayAdapter!=null){
            mPayWayAdapter.selectItem(position);
        }
    }

    public void setPayWayItemClick(OnRVItemClickListener<PayWay> onRVItemClickListener){
        if (mPayWayAdapter!=null){
            mPayWayAdapter.setOnItemClickListener(onRVItemClickListener);
        }
    }

    public void setOnProtocolClickListener(OnProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    /**
     * The activity implements this to open the agreement page.
     */
    public interface OnProtocolClickListener{
        void onProtocolClick(View view);
    }
}
