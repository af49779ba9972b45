/*
 * Builds the balance recharge screen: initWidget adds a record icon to the navigation bar,
 * underlines the agreement text, prepares the list and fills balance and account from cached
 * account info. refreshPageDatas later fills the list from the received ChargeInfo through a new
 * RechargeAdapter. When an ad image URL is present, it also loads the banner and makes it open a
 * WebActivity with the ad link. Agreement taps and list row taps both go to the one
 * RechargeViewListener set through setOnProtocolClickListener; while none is set, both are
 * dropped.
 */
package com.weldatra.qhkdbox.app.wallet.recharge;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.wallet.recharge.adapter.RechargeAdapter;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.ChargeInfo;
import com.weldatra.qhkdbox.utils.CacheDataManager;

import java.util.ArrayList;
import java.util.List;

public class RechargeView extends ViewDelegate implements RechargeAdapter.RechargeItemClickListener{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.recharge_balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.recharge_account_tv)
    TextView mAccountTv;
    @BindView(R.id.recharge_list_rv)
    RecyclerView mListRv;
    @BindView(R.id.tv_recharge_agreement)
    TextView mTvAgreement;
    @BindView(R.id.recharge_banner_iv)
    ImageView mBannerIv;
    private List<ChargeInfo.ChargeInfoItem> mChargeInfos;
    ImageView mRightRecordItemIv;

    /**
     * Receives both agreement and row clicks; it is null until setOnProtocolClickListener runs,
     * and each forward checks it first.
     */
    private RechargeViewListener onProtocolClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initWidget(android.os.Bundle savedInstanceState) {

        // The record icon is built in code rather than bound from the layout, then placed on the
        // navigation bar's right side with 15dp turned into pixels for the current display.
        mRightRecordItemIv = new ImageView(getActivity());
        mRightRecordItemIv.setImageResource(R.drawable.icon_record);
        mRightRecordItemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Go.startActivity(getActivity(),new Intent(getActivity(),RechargeRecordActivity.class));
            }
        });
        mNavigationBar.addItemInRightWithRightMargin(mRightRecordItemIv,DisplayUtils.dp2px(getActivity(),15));

        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_recharge_balance);
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下划线
        mTvAgreement.getPaint().setAntiAlias(true);//抗锯齿
        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onProtocolClickListener!=null){
                    onProtocolClickListener.onProtocolClick(view);
                }
            }
        });

        mChargeInfos = new ArrayList<>();
        mListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off nested scrolling, so the list does not take part in a parent's nested scroll.
        mListRv.setNestedScrollingEnabled(false);
        // Cached account info is read on every init; the balance label shows getCollectTimes
        // converted to text, and the account label shows the mobile value.
        mBalanceTv.setText(String.valueOf(CacheDataManager.getInstance().getAccountInfo().getCollectTimes()));
        mAccountTv.setText(CacheDataManager.getInstance().getAccountInfo().getMobile());
    }

    @Override
    public void onItemClick(int position, View view) {
        if(onProtocolClickListener!=null){
            onProtocolClickListener.onItemClick(position, view);
        }
    }

    /**
     * Each call builds a fresh adapter over the given meals instead of updating the old one, so
     * the list shows exactly the latest data.
     */
    public void refreshPageDatas(final ChargeInfo chargeInfo){

        mChargeInfos = chargeInfo.meals;
        RechargeAdapter assEmplAdapter = new RechargeAdapter(getActivity(),chargeInfo.getMeals());
        assEmplAdapter.setListener(this);
        mListRv.setAdapter(assEmplAdapter);


        // The banner is loaded and made clickable only when an ad image URL is present; the link
        // sent to WebActivity is read from chargeInfo at click time.
        if(!TextUtils.isEmpty(chargeInfo.getAdImageUrl())) {
            ImageLoaderProxy.loadImageFromUrl(getActivity(), chargeInfo.getAdImageUrl(), mBannerIv);

            mBannerIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("webTitle", "广告");
                    intent.putExtra("webUrl", chargeInfo.getAdImageLink());
                    Go.startActivity(getActivity(), intent);
                }
            });
        }
    }

    public void setOnProtocolClickListener(RechargeViewListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    public interface RechargeViewListener {
        void onProtocolClick(View view);

        void onItemClick(int position, View view);
    }
}
