/*
 * Manages the refund screen layout. initWidget sets the title bar and styles the agreement
 * sentence, with separate colors for the prefix and the linked text. setCheckedDeposit shows
 * whether a deposit was paid.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;

public class RefundDepositView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.cb_deposit)
    CheckBox mCheckBox;

    @BindView(R.id.tv_refund_deposit_agreement)
    TextView mTvAgreement;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_refund_deposit;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The title uses the same string resource as the pay-deposit screen.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_pay_deposit);

        // The plain prefix and the bracketed link text each get their own color resource.
        SpanAgrementStyleUtils.setCustomStyle(mTvAgreement, "点击退回押金，即表示您已经同意", R.color.groundColor14
                , "《退回押金协议》", R.color.groundColor11, new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
    }

    /**
     * Sets the tick and the label together so they agree: true shows "已缴纳", false shows "未缴纳".
     */
    public void setCheckedDeposit(boolean checked){
        mCheckBox.setChecked(checked);
        mCheckBox.setText(checked?"已缴纳":"未缴纳");
    }
}
