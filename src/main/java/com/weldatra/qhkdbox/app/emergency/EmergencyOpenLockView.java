/*
 * View delegate for the lock-opening screen. It inflates the layout, sets a navigation bar title
 * with a back button, and maps the activity's connection callbacks onto the BleConnectView states
 * NOT_CONNECT, CONNECT and RECONNECT.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class EmergencyOpenLockView extends ViewDelegate {

    /**
     * Filled in by the generated ViewBinding, so these fields must stay non-private.
     */
    @BindView(R.id.emergency_open_lock_blv_status)
    BleConnectView mBleConnectView;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_open_lock;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_emergency_ready_open);
    }

    public void changeToNotConnectStatus() {
        mBleConnectView.setState(ConnectState.NOT_CONNECT);
    }

    public void changeToConnectStatus() {
        mBleConnectView.setState(ConnectState.CONNECT);
    }

    public void changeToReconnectStatus() {
        mBleConnectView.setState(ConnectState.RECONNECT);
    }

    /**
     * Passed straight to the connection widget; the activity supplies a listener that reconnects
     * through BleService.
     */
    public void setOnReconnectListener(BleConnectView.OnReconnectListener listener){
        mBleConnectView.setOnReconnectListener(listener);
    }
}
