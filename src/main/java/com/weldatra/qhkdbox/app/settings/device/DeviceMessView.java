/*
 * Shows one device's detail screen once ViewDelegate inflates the layout and Butter Knife fills
 * the annotated fields. initWidget styles the page with a back-enabled navigation bar, and
 * refreshPageDatas writes a Device into the views, with its connection flag choosing between the
 * battery row and the unbind button.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Device;

public class DeviceMessView extends ViewDelegate {


    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.tv_device_state)
    TextView mTvDeviceState;

    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;

    @BindView(R.id.tv_device_id)
    TextView mTvDeviceId;

    @BindView(R.id.btn_unbind)
    Button mBtnUnbind;

    @BindView(R.id.activity_device_mess_electric_quantity_tv)
    TextView mElectricQuantityTv;

    @BindView(R.id.activity_device_mess_electric_quantity_rl)
    RelativeLayout mElectricQuantityRl;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_device_mess;
    }

    @Override
    public void initWidget(Bundle bundle) {
        setPageBackgroundColorWhite();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_device);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * Expects a non-null device whose fields are already bound, since getters run without checks.
     * Name and id are always written; only the state text, button and battery row depend on
     * isConnected.
     */
    public void refreshPageDatas(Device device) {
        mTvDeviceName.setText(device.getName());
        mTvDeviceId.setText(String.valueOf(device.getId()));
        if (device.isConnected()) {
            mTvDeviceState.setText("已连接");
            mBtnUnbind.setVisibility(View.GONE);
            mElectricQuantityRl.setVisibility(View.VISIBLE);
            // The battery level comes from the shared-preferences key "power", not from the
            // Device, so it shows whatever was last stored there; a stored 85 appears as 85%.
            int power = SpUtils.getInt(getActivity(), "power");
            mElectricQuantityTv.setText(power + "%");
        } else {
            mTvDeviceState.setText("未连接");
            mBtnUnbind.setVisibility(View.VISIBLE);
            mElectricQuantityRl.setVisibility(View.GONE);
        }
    }
}
