/*
 * Runs the fingerprint payment step of a pickup order. It reads the order from the launching
 * intent, shows its coin price, and then either starts fingerprint authentication or falls back to
 * a long press on the fingerprint area. Both paths end in toPayMoonCoin, which asks the model to
 * pay and, on success, opens the success screen and finishes this one. The isPaySuccess flag is
 * the shared state that stops a second fingerprint match or long press from paying twice. The
 * Bluetooth lock callbacks inherited from the base class are left empty, so lock events do not
 * affect this screen.
 */
package com.weldatra.qhkdbox.app.collect;

import android.annotation.TargetApi;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;

import com.weldatra.basics.utils.FingerprintHelper;
import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.mvp.presenter.ActivityPresenterBleDelegate;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * @desc 揽件指纹支付界面
 */
@MVPRouter(viewDelegate = CollectExpressMoonIconView.class, modelDelegate = CollectExpressMoonIconModel.class)
public class CollectExpressMoonIconActivity extends ActivityPresenterBleDelegate<CollectExpressMoonIconModel, CollectExpressMoonIconView>
        implements View.OnLongClickListener {
    private CollectOrderInfo orderInfo;
    private Product mProduct;
    private FingerprintHelper fingerprintHelper;
    private FingerprintCallback callBack;
    private CancellationSignal cancellationSignal;
    /**
     * Set only in the payment success callback. Once true, later fingerprint matches cancel
     * authentication and long presses do nothing.
     */
    private boolean isPaySuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "order_info" extra is required, because the price line at the end of this method
        // dereferences it; launching without it throws.
        orderInfo = (CollectOrderInfo) getIntent().getSerializableExtra("order_info");
        mProduct = getIntent().getParcelableExtra("product");
        // Fingerprint APIs exist only from API level M, so older devices always get the long-press
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintHelper = new FingerprintHelper(this);
            if (fingerprintHelper.isSupportFingerprint()) {//支持指纹
                mViewDelegate.isSupportFingerprint(true, null);
                callBack = new FingerprintCallback();
                // Kept so that a match arriving after payment can cancel the running
                // authentication.
                cancellationSignal = fingerprintHelper.getCancellationSignal();
                fingerprintHelper.authenticate(callBack, null);
            } else {//不支持指纹
                mViewDelegate.isSupportFingerprint(false, this);
            }
        } else {//不支持指纹
            mViewDelegate.isSupportFingerprint(false, this);

        }
        // The coin count is shown as a plain number; the view appends the unit suffix.
        mViewDelegate.updatePrice(String.valueOf(orderInfo.getCoins()));
    }

    @Override
    protected void onBleLockUnresponsive(OpenState openState) {

    }

    @Override
    protected void onBleOpenFailed(OpenState openState) {

    }

    @Override
    protected void onBleOpenSuccessed(OpenState openState) {

    }

    @Override
    protected void onBleMonitor(String lockMac, MonitorState monitorState) {

    }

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
    public boolean onLongClick(View v) {
        // Uses the same guard as the fingerprint callback, so repeated long presses after a
        // successful payment send no further request.
        if (!isPaySuccess) {
            ToastUtils.showCommonToastFromBottom(this, "认证成功");
            toPayMoonCoin();
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    protected void onRefreshView() {
        mViewDelegate.onChangeToConnectStatus(true);
    }

    public void toPayMoonCoin() {
        // Order id and coin count are sent as strings. onResult forwards to showSuccess, so any
        // result delivered there counts as a successful payment.
        mModelDelegate.reqCollectPayMoonCoin(this, String.valueOf(orderInfo.getOrderId()),
                String.valueOf(orderInfo.getCoins()), new OnResultListener<String>() {
            public void showSuccess(String result) {
                isPaySuccess = true;
                Log.e("CollectExpressMoonIcon", result);
                ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this, "支付成功");
                if (orderInfo != null) {
                    Intent intent = new Intent(CollectExpressMoonIconActivity.this, CollectExpressSuccessActivity.class);
                    intent.putExtra("order_info", orderInfo);
                    // mBindLock comes from the base class and is passed on to the success screen
                    // together with the order.
                    intent.putExtra("BindLock",mBindLock);
                    Go.startActivityAndFinishSelf(CollectExpressMoonIconActivity.this, intent);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this, errorMsg);
            }

            @Override
            public void onResult(String moonCoins) {
                showSuccess(moonCoins);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errorString) {
            // Only error code 7 changes the screen: the tip text is replaced and the long-press
            // fallback is enabled. Any other error leaves the prompt as it is.
            if (errMsgId == 7) {
                mViewDelegate.showTips("尝试次数过多，请在指纹处长按,进行代付", CollectExpressMoonIconActivity.this);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (isPaySuccess) {
                if (!cancellationSignal.isCanceled()) {
                    cancellationSignal.cancel();
                }
                return;
            }

            ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this, "认证成功");
            toPayMoonCoin();
        }

        @Override
        public void onAuthenticationFailed() {
            ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this, "认证失败，请重试");
            // A failed match restarts authentication with the same callback, so the user can keep
            // retrying until the error path above takes over.
            fingerprintHelper.authenticate(callBack, null);
        }
    }

}
