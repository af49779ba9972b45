/*
 * Lets the user pick how to pay for a collected parcel order. onCreate reads the order and product
 * from the launching intent, has the view show only the pay options listed in the order's types,
 * and sends taps on the three option rows to onClick. The coin option forwards the order, product,
 * lock and pay type to another activity. Alipay and WeChat ask the model for a pay URL for this
 * order and, on success, open that URL in a web page. All Bluetooth callbacks are empty.
 */
package com.weldatra.qhkdbox.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.PayQrInfo;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.mvp.presenter.ActivityPresenterBleDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 说明：用户选择支付方式的页面
 */
@MVPRouter(modelDelegate = CollectExpressPayWayModel.class, viewDelegate = CollectExpressPayWayView.class)
public class CollectExpressPayWayActivity extends
        ActivityPresenterBleDelegate<CollectExpressPayWayModel, CollectExpressPayWayView> implements View.OnClickListener {

    /**
     * Order read from the "order_info" extra. Its types decide which options show, and its id goes
     * into each pay request.
     */
    private CollectOrderInfo orderInfo;

    private Product mProduct;//商品的信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfo = (CollectOrderInfo) getIntent().getSerializableExtra("order_info");
        mProduct = getIntent().getParcelableExtra("product");
        //展示可用的支付方式
        mViewDelegate.refreshView(orderInfo.types);
        // Only these three rows get this listener, so the final else in onClick is reached only if
        // another view is given it later.
        mViewDelegate.setOnClickListener(this,
                R.id.collect_express_pay_way_moon_coin_container,
                R.id.collect_express_pay_way_alipay_container,
                R.id.collect_express_pay_way_weixinpay_container);
    }

    @Override
    protected void onRefreshView() {
        // Reapplies the order's pay types so the options show again when the base class asks for a
        // refresh.
        mViewDelegate.refreshView(orderInfo.types);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        PayType payType = null;
        // Coin payment needs no QR code. The chosen type goes out as the enum name string, so
        // PayType.YB is sent as "YB".
        if (v.getId() == R.id.collect_express_pay_way_moon_coin_container) {
            intent = new Intent(this, CollectExpressMoonIconActivity.class);
            intent.putExtra("order_info", orderInfo);
            intent.putExtra("BindLock", mBindLock);
            intent.putExtra("pay_type", PayType.YB.name());
            intent.putExtra("product", mProduct);
            Go.startActivityAndFinishSelf(this, intent);
        } else {
            // For Alipay and WeChat the enum name is the pay type sent to the server. For example,
            // tapping the Alipay row requests with payType "ALIPAY".
            if (v.getId() == R.id.collect_express_pay_way_alipay_container) {
                payType = PayType.ALIPAY;
            } else if (v.getId() == R.id.collect_express_pay_way_weixinpay_container) {
                payType = PayType.WECHAT;
            } else {
                return;
            }
            getBoxTransferQr(String.valueOf(payType.name()));
        }
    }


    /**
     * 获取智能存取快递快递交易相关的支付二维码信息
     */
    private void getBoxTransferQr(String payType) {
        // The numeric order id is turned into a string for the request map. On failure the error
        // text is shown in a bottom toast, and the user stays on this page to try another option.
        mModelDelegate.reqGetPayQrUrl(CollectExpressPayWayActivity.this, String.valueOf(orderInfo.getOrderId()),
                payType, new OnResultListener<PayQrInfo>() {
                    @Override
                    public void onResult(PayQrInfo payQrInfo) {
                        openScanPayPage(payQrInfo);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showCommonToastFromBottom(CollectExpressPayWayActivity.this, errorMsg);
                    }
                });
    }

    private void openScanPayPage(PayQrInfo info) {
        // The web page is given PayQrInfo.getPayUrl, not the QR content. Unlike the coin path,
        // this uses Go.startActivity rather than startActivityAndFinishSelf.
        Intent intent = new Intent(CollectExpressPayWayActivity.this, WebActivity.class);
        intent.putExtra("webUrl", info.getPayUrl());
        intent.putExtra("webTitle", "扫码支付");
        Go.startActivity(CollectExpressPayWayActivity.this, intent);
    }

    /**
     * The Bluetooth overrides from here to the end are empty, so connection and lock events cause
     * no action in this activity itself.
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
