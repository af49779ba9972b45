/*
 * Renders a CollectPayRequest into the pay page and hides the page body while the box is
 * disconnected. refreshView shows the express number and receiver address rows only when they are
 * non-empty. The fee rows follow whether an express cost and a box price are present. The fields
 * are bound to layout views by id through their @BindView annotations before any of this runs.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CollectPayRequest;
import com.weldatra.qhkdbox.mvp.view.BaseBleView;
import com.weldatra.qhkdbox.utils.FormatUtils;

/**
 * 需要支付的代收快递信息页面
 */

public class CollectExpressNeedToPayView extends BaseBleView {
    @BindView(R.id.collect_express_need_to_pay_box_price_ll)
    LinearLayout mNeedToPayBoxPriceLl;
    @BindView(R.id.collect_express_need_to_pay_amount_root_ll)
    LinearLayout mNeedToPayAmountRootLl;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.collect_express_need_to_pay_address_tv)
    TextView mAddressTv;
    @BindView(R.id.collect_express_need_to_pay_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.collect_express_need_to_pay_express_number_tv)
    TextView mExpressNumberTv;
    @BindView(R.id.collect_express_need_to_pay_box_type_tv)
    TextView mTypeTv;
    @BindView(R.id.collect_express_need_to_pay_box_price_tv)
    TextView mBoxPriceTv;
    @BindView(R.id.collect_express_need_to_pay_express_fee_tv)
    TextView mExpressFeeTv;
    @BindView(R.id.collect_express_need_to_pay_amount_tv)
    TextView mAmountTv;
    /**
     * The activity registers its click handler on this view's id rather than through this field.
     */
    @BindView(R.id.collect_express_need_to_pay_pay_btn)
    AlphaButton mPayBtn;
    @BindView(R.id.collect_express_need_to_pay_root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.collect_express_need_to_pay_receiver_address_root_ll)
    LinearLayout mAddressRootLl;
    @BindView(R.id.collect_express_need_to_pay_receiver_express_number_root_ll)
    LinearLayout mExpressNumberRootLl;
    @BindView(R.id.collect_express_need_to_pay_express_fee_root_ll)
    LinearLayout mExpressFeeRootLl;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_need_to_pay;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Sets the navigation bar up with a back button and the collect express title string.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_express);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * Called by the BLE base view with the connection state. The whole body is removed while
     * disconnected.
     */
    @Override
    protected void onChangeToConnectStatus(boolean isConnect) {
        mRootRl.setVisibility(isConnect ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects a non-null request, because every branch reads from it.
     */
    public void refreshView(CollectPayRequest collectPayRequest) {

        // The body is shown first, so any refresh also undoes a GONE set by
        // onChangeToConnectStatus.
        mRootRl.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(collectPayRequest.getExpressOrder())) {
            mExpressNumberRootLl.setVisibility(View.GONE);
        } else {
            mExpressNumberTv.setText(collectPayRequest.getExpressOrder());
            mExpressNumberRootLl.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(collectPayRequest.getReceiverAddress())) {
            mAddressRootLl.setVisibility(View.GONE);
        } else {
            mAddressTv.setText(collectPayRequest.getReceiverAddress());
            mAddressRootLl.setVisibility(View.VISIBLE);
        }

        // With an express cost, all three rows show and the total is box price plus express cost,
        // e.g. 3.00 and 8.50 give the formatted 11.50.
        if (collectPayRequest.getExpressCost() != null) {//需显示快递费
            mExpressFeeRootLl.setVisibility(View.VISIBLE);
            mNeedToPayBoxPriceLl.setVisibility(View.VISIBLE);
            mNeedToPayAmountRootLl.setVisibility(View.VISIBLE);
            mBoxPriceTv.setText(FormatUtils.formatBigDecimal(collectPayRequest.getBoxPrice()));
            mExpressFeeTv.setText(FormatUtils.formatBigDecimal(collectPayRequest.getExpressCost()));
            mAmountTv.setText(FormatUtils.formatBigDecimal(collectPayRequest.getBoxPrice().add(collectPayRequest.getExpressCost())));
        } else {//不显示快递费
            // Both fees null is the coin case. The rows become INVISIBLE and keep their space in
            // the layout, unlike the GONE used for the express row in the box-price-only branch.
            if (collectPayRequest.getBoxPrice() == null) {
                mExpressFeeRootLl.setVisibility(View.INVISIBLE);
                mNeedToPayBoxPriceLl.setVisibility(View.INVISIBLE);
                mNeedToPayAmountRootLl.setVisibility(View.INVISIBLE);
            } else {
                // With only a box price, the express row is removed and both the box price row and
                // the total show that price.
                mExpressFeeRootLl.setVisibility(View.GONE);
                mNeedToPayBoxPriceLl.setVisibility(View.VISIBLE);
                mNeedToPayAmountRootLl.setVisibility(View.VISIBLE);
                mBoxPriceTv.setText(FormatUtils.formatBigDecimal(collectPayRequest.getBoxPrice()));
                mAmountTv.setText(FormatUtils.formatBigDecimal(collectPayRequest.getBoxPrice()));
            }
        }
        // The box name and the receiver mobile are set in every case.
        mTypeTv.setText(collectPayRequest.getBoxName());
        mPhoneTv.setText(collectPayRequest.getReceiverMobile());
    }
}
