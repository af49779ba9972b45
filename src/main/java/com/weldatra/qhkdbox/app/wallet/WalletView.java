/*
 * Builds the wallet page: a back-style navigation bar with the wallet title, and a white text item
 * on the right of the bar that opens the account binding screen. The two balance blocks are bound
 * from the layout, and the activity attaches its clicks to them by id.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.pay.BindAccountInfoActivity;

public class WalletView extends ViewDelegate
{

    @BindView(R.id.wallet_account_balance_container_ll)
    LinearLayout mAccountBalanceLl;

    @BindView(R.id.wallet_moon_coin_balance_container_rl)
    RelativeLayout mMoonCoinBalanceLl;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId()
    {
        return R.layout.activity_wallet;
    }

    @Override
    public void initWidget(Bundle savedInstanceState)
    {
        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_my_wallet);
        // Created in code, so its only styling is the white color set here. It sits 15 dp from the
        // bar's right edge.
        TextView accountManageTv = new TextView(getActivity());
        accountManageTv.setText("账户管理");
        accountManageTv.setTextColor(getActivity().getResources().getColor(R.color.white));
        accountManageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Go.startActivity(getActivity(), BindAccountInfoActivity.class);
            }
        });
        mNavigationBar.addItemInRightWithRightMargin(accountManageTv,DisplayUtils.dp2px(getActivity(), 15));
    }


}
