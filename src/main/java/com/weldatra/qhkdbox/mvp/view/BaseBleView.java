/*
 * Maps connection states onto mBleConnectView plus a boolean callback: CONNECT reports the content
 * as usable, while NOT_CONNECT and RECONNECT report it as unusable. changeCollectStatus hides the
 * status view instead and also reports usable.
 */
package com.weldatra.qhkdbox.mvp.view;

import android.view.View;

import butterknife.BindView;

import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

/**
 * 使用小蓝牙的页面的View父类(与ActivityPresenterBleDelegate配合)：用BleConnectView显示蓝牙连接状态，
 * 状态改变时通过onChangeToConnectStatus告诉子类内容是否可用。
 */
public abstract class BaseBleView extends ViewDelegate {

    /**
     * Bound by BaseBleView_ViewBinding; the subclass layout must contain
     * collect_blv_status_container or binding throws.
     */
    @BindView(R.id.collect_blv_status_container)
    BleConnectView mBleConnectView;

    /**
     * 连接成功(true)或断开、重连中(false)时调用，子类据此显示或隐藏页面内容
     */
    protected abstract void onChangeToConnectStatus(boolean isConnect);

    public void changeToConnectStatus() {
        // The status view is updated before the subclass callback runs, so the callback sees the
        // new state already shown.
        mBleConnectView.setState(ConnectState.CONNECT);
        onChangeToConnectStatus(true);
    }

    public void changeToNotConnectStatus() {
        mBleConnectView.setState(ConnectState.NOT_CONNECT);
        onChangeToConnectStatus(false);
    }

    public void changeToReconnectStatus() {
        mBleConnectView.setState(ConnectState.RECONNECT);
        onChangeToConnectStatus(false);
    }

    /**
     * 开锁之后进入揽件状态：不再显示连接状态，只显示页面内容
     */
    public void changeCollectStatus() {
        // Only this method changes visibility; the other status methods set the state without
        // making the view visible again.
        mBleConnectView.setVisibility(View.GONE);
        onChangeToConnectStatus(true);
    }

    public void setOnReconnectListener(BleConnectView.OnReconnectListener listener) {
        mBleConnectView.setOnReconnectListener(listener);
    }
}
