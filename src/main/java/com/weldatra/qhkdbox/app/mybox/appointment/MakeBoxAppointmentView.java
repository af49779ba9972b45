/*
 * Shows the appointment request page: a product list, price, discount and total fields, coupon
 * text, the account name, an address and a confirm button. The bound fields are filled by
 * MakeBoxAppointmentView_ViewBinding, and initWidget sets up the title bar and the list. Callers
 * then push data in through the public setters: setProductDatas installs the list and resets the
 * amounts with a zero discount, and refreshPageDatas enables the confirm button. Money values are
 * printed with two decimals in the default locale and inserted into string resources.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.guide.deposit.PayDepositView;
import com.weldatra.qhkdbox.app.mybox.appointment.adapter.ProductAdapter;
import com.weldatra.qhkdbox.entity.PayWay;
import com.weldatra.qhkdbox.entity.ProductCounter;
import com.weldatra.qhkdbox.utils.CacheDataManager;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * 请求预约
 */

public class MakeBoxAppointmentView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.rv_products)
    RecyclerView mRecyclerViewProducts;

    @BindView(R.id.tv_product_money)
    TextView mTvProductMoney;

    @BindView(R.id.make_box_appointment_discounts_money_tv)
    TextView mDiscountsMoneyTv;

    @BindView(R.id.make_box_appointment_is_use_coupon_tv)
    TextView mIsUseCouponTv;

    @BindView(R.id.make_box_appointment_name_tv)
    TextView mNameTv;

    @BindView(R.id.make_box_appointment_address_tv)
    TextView mAddressTv;

    @BindView(R.id.make_appointment_real_total_money_tv)
    TextView mTotalTv;

    @BindView(R.id.make_box_appointment_discounts_all_counts_tv)
    TextView mAllCountsTv;

    @BindView(R.id.make_box_appointment_discounts_show_middle_money_tv)
    TextView mMiddleMoneyTv;

    @BindView(R.id.make_appointment_confrim_btn)
    AlphaButton mConfirmBtn;

    private PayDepositView.OnProtocolClickListener onProtocolClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_make_box_appointment;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_make_appoint);
        observer();

        mRecyclerViewProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The product list does not dispatch nested scroll events to an enclosing parent.
        mRecyclerViewProducts.setNestedScrollingEnabled(false);
    }

    private void observer() {
    }

    /**
     * 获取所有的件数
     */
    public int getAllCounts(List<ProductCounter> list) {
        // Adds getNumber of every item; an empty list yields 0 and a null list throws. Items with
        // numbers 2 and 3 give 5.
        int counts = 0;
        for (ProductCounter productBean: list) {
            counts += productBean.getNumber();
        }
        return counts;
    }

    public void refreshPageDatas(List<PayWay> payWays, String payRuleDesc) {
        // Only a non-null list changes the button; with null it keeps whatever enabled state it
        // had.
        if (payWays != null) {
            mConfirmBtn.setEnabled(true);
        }
    }

    public void setAmountPrice(BigDecimal amount) {
        // The BigDecimal is rounded half up to two decimals, so 12.345 becomes 12.35, and some
        // default locales print a comma separator. The product and total fields receive the same
        // text.
        mTvProductMoney.setText(getActivity().getString(
                R.string.shopping_cart_settlement_money,
                String.format(Locale.getDefault(), "%.2f", amount)
        ));
        mTotalTv.setText(getActivity().getString(
                R.string.shopping_cart_settlement_money,
                String.format(Locale.getDefault(), "%.2f", amount)
        ));
    }

    public void setAmountPrice(BigDecimal priceAmount, BigDecimal discountsMoney) {
        mTvProductMoney.setText(getActivity().getString(
                R.string.shopping_cart_settlement_money,
                String.format(Locale.getDefault(), "%.2f", priceAmount)
        ));
        // The discount gets its own resource string; the total line below receives priceAmount as
        // given, not reduced by discountsMoney.
        mDiscountsMoneyTv.setText(getActivity().getString(
                R.string.shopping_cart_settlement_discounts_money,
                String.format(Locale.getDefault(), "%.2f", discountsMoney)
        ));
        mTotalTv.setText(getActivity().getString(
                R.string.shopping_cart_settlement_money,
                String.format(Locale.getDefault(), "%.2f", priceAmount)
        ));
    }

    public void setInfo(String info) {
        // The name comes from the cached account info; the argument fills only the address field.
        mNameTv.setText(CacheDataManager.getInstance().getAccountInfo().getName());
        mAddressTv.setText(info);
    }

    public void setIsUseCouponStr(String isUseCouponStr) {
        // Skipped while the field is unbound; otherwise isUseCouponStr must be non-null. Every
        // comma is removed, so "1,000" shows as "1000".
        if (mIsUseCouponTv != null) {
            if (isUseCouponStr.contains(",")) isUseCouponStr = isUseCouponStr.replace(",", "");
            mIsUseCouponTv.setText(isUseCouponStr);
        }
    }

    public void setOnProtocolClickListener(PayDepositView.OnProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    public void setProductDatas(List<ProductCounter> products, BigDecimal productAmount) {
        // A new adapter is built on each call, replacing the earlier list.
        ProductAdapter adapter = new ProductAdapter(getActivity(), products);
        mRecyclerViewProducts.setAdapter(adapter);

        setAmountPrice(productAmount, new BigDecimal(0));  //默认没选抵扣
        // The int total is joined to the unit suffix, so item numbers 2 and 3 show as "5件".
        mAllCountsTv.setText(String.valueOf(getAllCounts(products) + "件"));
        mMiddleMoneyTv.setText(getActivity().getString(
                R.string.shopping_cart_settlement_money,
                String.format(Locale.getDefault(), "%.2f", productAmount)
        ));
    }
}
