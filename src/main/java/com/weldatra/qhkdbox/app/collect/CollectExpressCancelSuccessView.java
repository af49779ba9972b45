/*
 * Shows the result screen after a collect order is cancelled. refreshView fills in the order
 * number and reason, and it shows the address, sender and receiver rows only when their values are
 * non-empty, hiding each row otherwise.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CollectExpressCancelSuccessView extends ViewDelegate {
  @BindView(R.id.navigationbar)NavigationBar mNavigationBar;
  @BindView(R.id.tv_collect_express_success_time) TextView mTvTime;
  @BindView(R.id.tv_collect_express_success_order) TextView mTvOrder;
  @BindView(R.id.collect_express_success_address_tv) TextView mAddressTv;
  @BindView(R.id.collect_express_success_reason_tv) TextView mReasonTv;
  @BindView(R.id.collect_express_success_address_container_rl) RelativeLayout mAddressContainerRl;
  @BindView(R.id.tv_collect_express_success_sender) TextView mSenderTv;
  @BindView(R.id.rl_collect_express_success_sender) RelativeLayout mSenderRl;
  @BindView(R.id.tv_collect_express_success_receiver) TextView mReceiverTv;
  @BindView(R.id.rl_collect_express_success_receiver) RelativeLayout mReceiverRl;

  @Override public int getRootLayoutId() {
    return R.layout.activity_collect_express_cancel_success;
  }

  @Override public void initWidget(Bundle savedInstanceState) {
    setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect);
  }

  public void refreshView(CollectOrderInfo orderInfo) {
    // The pattern gives year.month.day, three spaces, then 24-hour hours:minutes:seconds, and the
    // fixed locale keeps the output independent of the device default.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd   HH:mm:ss", Locale.CHINA);
    // The shown time is the moment refreshView runs, not a time taken from the order.
    Date curDate = new Date(System.currentTimeMillis());
    mTvTime.setText(formatter.format(curDate));
    mTvOrder.setText(orderInfo.getOrderNo());

    // Set without an emptiness check, so the reason text is written whether it is blank or not.
    mReasonTv.setText(orderInfo.getReason());

    // TextUtils.isEmpty treats null and the empty string alike, so either one hides the whole
    // address container, and the text view keeps its previous value.
    if (!TextUtils.isEmpty(orderInfo.getSenderPlace())) {
      mAddressTv.setText(orderInfo.getSenderPlace());
      mAddressContainerRl.setVisibility(View.VISIBLE);
    } else {
      mAddressContainerRl.setVisibility(View.GONE);
    }

    // The sender row and the receiver row below follow the same rule. Each row is switched both
    // ways because refreshView can run again on the same view.
    if (TextUtils.isEmpty(orderInfo.getSenderMobile())) {
      mSenderRl.setVisibility(View.GONE);
    } else {
      mSenderTv.setText(orderInfo.getSenderMobile());
      mSenderRl.setVisibility(View.VISIBLE);
    }

    if (TextUtils.isEmpty(orderInfo.getReceiverMobile())) {
      mReceiverRl.setVisibility(View.GONE);
    } else {
      mReceiverTv.setText(orderInfo.getReceiverMobile());
      mReceiverRl.setVisibility(View.VISIBLE);
    }
  }
}
