/*
 * Holds the shopping cart layout: a product list driven by ShoppingAdapter, a station panel, and a
 * settlement bar with totals and a button. The activity pushes products, station details and
 * computed totals in through the public setters. Selection changes flow from the adapter to the
 * listener registered through setOnCalculateListener. Fields marked with BindView are filled by
 * the generated binding class.
 */
package com.weldatra.qhkdbox.app.mybox.shopping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.mybox.shopping.adapter.ShoppingAdapter;
import com.weldatra.qhkdbox.entity.NetStation;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

@RVItemLayout (itemLayout = R.layout.adapter_item_shopping_cart)
public class ShoppingCartView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.xrecyclerview)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNumber;
    @BindView(R.id.btn_settlement_numbers)
    AlphaButton mBtnSettlementNumbers;
    @BindView(R.id.tv_station)
    TextView mTvStation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_recently)
    TextView mTvRecently;
    // Created in initWidget, so setDatas and setOnCalculateListener depend on initWidget having
    // run first.
    private ShoppingAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initWidget(Bundle mSavedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_shopping_cart);
        // Pull refresh and load-more are both turned off because all products arrive in one
        // response.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShoppingAdapter();
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
    }

    public void setDatas(List<Product> products) {
        mAdapter.setProducts(products);
    }

    /**
     * 刷新联网点
     */
    public void refreshNetStationDatas(NetStation netStation) {
        mTvStation.setText(netStation.name);
        // The distance is passed through FormatUtils rather than shown raw.
        mTvDistance.setText(FormatUtils.formatDistance(netStation.distance));
        mTvAddress.setText(netStation.address);
    }

    /**
     * 设置计算的结果
     */
    public void setCalculateResult(BigDecimal result, int count) {
        // The total is formatted to two decimals in the default locale before it fills the string
        // resource, so 12.345 shows as 12.35, and some locales show a comma as the separator.
        mTvTotalMoney.setText(getActivity().getString(R.string.shopping_cart_settlement_money, String.format(Locale.getDefault(), "%.2f", result)));
        mTvTotalNumber.setText(getActivity().getString(R.string.shopping_cart_settlement_numbers, count));
    }

    /**
     * 设置结算按钮可以不可用
     */
    public void setSettlementButtonEnable(boolean enable) {
        mBtnSettlementNumbers.setEnabled(enable);
    }

    /**
     * 设置计算的监听
     */
    public void setOnCalculateListener(ShoppingAdapter.OnCalculateListener l) {
        // Forwards to the adapter, which exists only once initWidget has run.
        mAdapter.setCalculateListener(l);
    }

    public void showRecently(boolean show){
        mTvRecently.setVisibility(show  ?View.VISIBLE:View.GONE);
    }
}
