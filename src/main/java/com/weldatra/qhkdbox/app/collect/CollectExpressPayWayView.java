/*
 * Shows the three pay option rows and decides which of them are visible. refreshView stores the
 * order's pay type list and turns on the row for each listed type. When the connection status
 * changes, a connection reapplies that stored list, and a disconnect hides all three rows.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.mvp.view.BaseBleView;

import java.util.List;

public class CollectExpressPayWayView extends BaseBleView {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.collect_express_pay_way_alipay_container)
    RelativeLayout mAliPayContainer;
    @BindView(R.id.collect_express_pay_way_weixinpay_container)
    RelativeLayout mWeixinPayContainer;
    @BindView(R.id.collect_express_pay_way_moon_coin_container)
    RelativeLayout mMoonCoinContainer;
    /**
     * Kept from the last refreshView so onChangeToConnectStatus can restore the same rows after a
     * reconnect. It stays null until refreshView runs.
     */
    private List<CollectOrderInfo.PayTypeItem> payTypes;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_pay_way;
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_express_pay_way);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }


    @Override
    protected void onChangeToConnectStatus(boolean isConnect) {
        if (isConnect) {
            // Rows are only ever set visible here. A row not in the list keeps the visibility it
            // had, for example hidden after an earlier disconnect.
            for (CollectOrderInfo.PayTypeItem payTypeItem : payTypes) {
                // PayType.valueOf needs an exact constant name such as "ALIPAY". A string matching
                // no constant throws IllegalArgumentException, and a null throws
                // NullPointerException.
                if (PayType.valueOf(payTypeItem.payType) == PayType.ALIPAY) {
                    mAliPayContainer.setVisibility(View.VISIBLE);
                }
                if (PayType.valueOf(payTypeItem.payType) == PayType.WECHAT) {
                    mWeixinPayContainer.setVisibility(View.VISIBLE);
                }
                if (PayType.valueOf(payTypeItem.payType) == PayType.YB) {
                    mMoonCoinContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A disconnect hides every row regardless of the list, so no option can be tapped
            // while disconnected.
            mAliPayContainer.setVisibility(View.GONE);
            mWeixinPayContainer.setVisibility(View.GONE);
            mMoonCoinContainer.setVisibility(View.GONE);
        }
    }

    public void refreshView(List<CollectOrderInfo.PayTypeItem> payTypes) {
        this.payTypes = payTypes;
        // Follows the same rule as the connected branch. A list holding "WECHAT" and "YB" shows
        // those two rows and leaves the Alipay row as the layout set it.
        for (CollectOrderInfo.PayTypeItem payTypeItem : payTypes) {
            if (PayType.valueOf(payTypeItem.payType) == PayType.ALIPAY) {
                mAliPayContainer.setVisibility(View.VISIBLE);
            }
            if (PayType.valueOf(payTypeItem.payType) == PayType.WECHAT) {
                mWeixinPayContainer.setVisibility(View.VISIBLE);
            }
            if (PayType.valueOf(payTypeItem.payType) == PayType.YB) {
                mMoonCoinContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
