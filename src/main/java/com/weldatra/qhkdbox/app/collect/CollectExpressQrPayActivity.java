/*
 * Shows the amount due and a QR code for paying an order. onCreate reads the order, pay type and
 * product from the intent and fills the fee texts from the product. It then at once asks the model
 * for the QR data. On success the view draws the QR code, and on failure the error text is
 * toasted. The click handler and all Bluetooth callbacks are empty.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;
import android.view.View;

import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.PayQrInfo;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.mvp.presenter.ActivityPresenterBleDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 说明：显示支付宝，微信等类型的支付二维码的界面
 */
@MVPRouter(modelDelegate = CollectExpressQrPayModel.class, viewDelegate = CollectExpressQrPayView.class)
public class CollectExpressQrPayActivity extends
        ActivityPresenterBleDelegate<CollectExpressQrPayModel, CollectExpressQrPayView> implements View.OnClickListener {

    private CollectOrderInfo orderInfo;

    private Product mProduct;//商品的信息

    /**
     * Read as an int, with -1 when the extra is absent, and sent as its decimal string. A missing
     * extra therefore yields payType "-1".
     */
    private int mPayType;//支付类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfo = (CollectOrderInfo) getIntent().getSerializableExtra("order_info");
        mPayType = getIntent().getIntExtra("pay_type", -1);
        mProduct = getIntent().getParcelableExtra("product");
        mViewDelegate.refreshView(mProduct);
        getBoxTransferQr();
    }

    @Override
    protected void onRefreshView() {
        // A refresh always treats the page as connected, which makes the content area visible.
        mViewDelegate.onChangeToConnectStatus(true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取智能存取快递快递交易相关的支付二维码信息
     */
    private void getBoxTransferQr() {
        // The order id is also sent as a string. The QR data is requested only here, once per
        // onCreate, and a failure only shows a toast.
        mModelDelegate.reqGetPayQR(this, String.valueOf(orderInfo.getOrderId()), String.valueOf(mPayType),
                new OnResultListener<PayQrInfo>() {
                    @Override
                    public void onResult(PayQrInfo payQrInfo) {
                        showPayQr(payQrInfo);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showCommonToastFromBottom(CollectExpressQrPayActivity.this, errorMsg);
                    }
                });
    }

    private void showPayQr(PayQrInfo result) {
        // Drawing is skipped if no view delegate is set when the reply arrives.
        if (mViewDelegate != null) {
            mViewDelegate.setPageData(result);
        }
    }

    /**
     * These Bluetooth overrides are empty, so lock and connection events do nothing on this page
     * itself.
     */
    @Override
    protected void onBleConnectSuccessed() {

    }

    @Override
    protected void onBleConnectFailed() {

    }

    @Override
    protected void onBleDisconnected() {

    }

    @Override
    protected void onBleMonitor(String mRemoteDeviceMac, MonitorState mMonitorState) {

    }

    @Override
    protected void onBleLockUnresponsive(OpenState mOpenState) {

    }

    @Override
    protected void onBleOpenSuccessed(OpenState mOpenState) {

    }

    @Override
    protected void onBleOpenFailed(OpenState mOpenState) {

    }
}
