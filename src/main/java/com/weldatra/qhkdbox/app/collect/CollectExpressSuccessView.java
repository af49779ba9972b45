/*
 * Holds the pickup-success screen's views and fills them from a CollectOrderInfo: the pickup time,
 * the order number, and three optional rows for sender place, sender mobile and receiver mobile.
 * initWidget must run before refreshView, because it creates the date formatter that refreshView
 * uses.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CollectExpressSuccessView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_collect_express_success_time)
    TextView mTvTime;
    @BindView(R.id.tv_collect_express_success_order)
    TextView mTvOrder;
    @BindView(R.id.collect_express_success_address_tv)
    TextView mAddressTv;
    @BindView(R.id.collect_express_success_address_container_rl)
    RelativeLayout mAddressContainerRl;
    @BindView(R.id.tv_collect_express_success_sender)
    TextView mSenderTv;
    @BindView(R.id.tv_collect_express_success_receiver)
    TextView mReceiverTv;
    @BindView(R.id.rl_collect_express_success_receiver)
    RelativeLayout mReceiverRl;
    @BindView(R.id.rl_collect_express_success_sender)
    RelativeLayout mSenderRl;

    /**
     * Created in initWidget and null before it; refreshView depends on it.
     */
    private SimpleDateFormat simpleDateFormat;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_success;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect);
        // A fixed China locale keeps the output the same whatever the device locale is; three
        // spaces separate the date from the time.
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd   HH:mm:ss", Locale.CHINA);
    }

    /**
     * 初始化数据
     */
    public void refreshView(CollectOrderInfo info) {
        // packageTime is taken as milliseconds since the epoch, which is what the Date constructor
        // expects.
        mTvTime.setText(simpleDateFormat.format(new Date(info.packageTime)));
        mTvOrder.setText(info.orderNo);

        // TextUtils.isEmpty treats null and empty text alike. Either one hides the whole row with
        // GONE, so the row leaves no blank space.
        if (!TextUtils.isEmpty(info.getSenderPlace())) {
            mAddressTv.setText(info.getSenderPlace());
            mAddressContainerRl.setVisibility(View.VISIBLE);
        } else {
            mAddressContainerRl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getSenderMobile())) {
            mSenderTv.setText(info.getSenderMobile());
            mSenderRl.setVisibility(View.VISIBLE);
        } else {
            mSenderRl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getReceiverMobile())) {
            mReceiverTv.setText(info.getReceiverMobile());
            mReceiverRl.setVisibility(View.VISIBLE);
        } else {
            mReceiverRl.setVisibility(View.GONE);
        }

    }



    private void initItem(GroupListItemAccessoryView groupListItemAccessoryView, String title, String detail, @ColorRes int detailColor) {
        groupListItemAccessoryView.titleText(title)
                .titleTextSize(TypedValue.COMPLEX_UNIT_SP, 14)
                .titleTextColor(R.color.groundColor9)

                .detailText(detail)
                .detailTextColor(detailColor)
                .detailTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public void changeToConnectStatus(String state) {

    }


}
