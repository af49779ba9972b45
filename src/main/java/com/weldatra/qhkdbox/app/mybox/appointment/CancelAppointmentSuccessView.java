/*
 * Lays out the cancellation result page and fills it from a SubscribeNetStation; the activity
 * calls refreshView once, after the bound views exist, and only with a non-null object.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.SubscribeNetStation;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.DateUtils;

import java.util.Date;

/**
 * 类描述---取消预约成功
 */

public class CancelAppointmentSuccessView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.cancel_appointment_success_time_tv)
    TextView mTimeTv;
    @BindView(R.id.cancel_appointment_success_order_tv)
    TextView mOrderTv;
    @BindView(R.id.cancel_appointment_success_user_name_tv)
    TextView mNameTv;
    @BindView(R.id.cancel_appointment_success_contact_tv)
    TextView mContactTv;
    @BindView(R.id.cancel_appointment_success_address_tv)
    TextView mAddressTv;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancel_appointment_success;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cancel_appointment);
    }

    //刷新页面
    public void refreshView(SubscribeNetStation list) {
        // The time shown is the moment the page is filled, formatted by DateUtils, not a value
        // carried in the object.
        mTimeTv.setText(DateUtils.dateFormat(new Date()));
        mOrderTv.setText(list.getOrderNo());
        // The user name comes from the cached account info, not from the appointment.
        mNameTv.setText(CacheDataManager.getInstance().getAccountInfo().getName());
        mContactTv.setText(list.getContact());
        // Name and address are joined with no separator, so name "Station A" and address "Road 1"
        // give "Station ARoad 1"; an empty or null address shows the name alone.
        mAddressTv.setText(TextUtils.isEmpty(list.getAddress()) ? list.getName() : list.getName() + list.getAddress());

    }
}
