/*
 * Runs the deposit payment screen. On creation it wires the pay button and the payment-way list to
 * itself, builds a thread pool and asks for deposit info so the view can show the amount and the
 * agreement link. Tapping pay asks the model for a payment order and stores it in payDeposit, then
 * runs payRunnable on the pool. For the Alipay type that runnable blocks in PayTask.payV2 and
 * posts the result map to mHandler on the main thread. mHandler checks the status and, on "9000",
 * sends a confirmation built from the stored order; success opens the appointment screen and
 * closes this one. payType is shared state: list taps set it, and both the order request and
 * payRunnable read it.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.mybox.appointment.MakeBoxAppointmentActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.DepositInfo;
import com.weldatra.qhkdbox.entity.PayDeposit;
import com.weldatra.qhkdbox.entity.PayResult;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.PayWay;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MVPRouter(modelDelegate = PayDepositModel.class, viewDelegate = PayDepositView.class)
public class PayDepositActivity extends ActivityPresenterDelegate<PayDepositModel, PayDepositView>
        implements View.OnClickListener, OnRVItemClickListener<PayWay> {

    /**
     * Defaults to Alipay, so paying works without a list tap; onRecyclerViewItemClick overwrites
     * it.
     */
    private PayType payType = PayType.ALIPAY;
    /**
     * Set only in the success callback of payDeposit(). Both payRunnable and confirmChargeDeposit
     * read it, so it stays null until an order has been created.
     */
    private PayDeposit payDeposit;
    private ExecutorService executorService;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast assumes each message carries the map returned by payV2, and payRunnable is
            // the only sender here.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // resultInfo is passed on unchanged as the confirmation's resultInfo parameter.
                confirmChargeDeposit(resultInfo);
            } else {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this, "押金支付失败");
            }
        }
    };

    /**
     * 请求支付结果确认
     * @param resultInfo 支付回调结果
     */
    private void confirmChargeDeposit(String resultInfo){
        // Success replaces this screen with the appointment screen. Failure only shows the server
        // message and leaves the user here to try again.
        mModelDelegate.reqConfirmChargeDeposit(this, payDeposit, resultInfo, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean data) {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this,"缴纳押金成功");
                //跳转至我的盒子-预约取货
                Go.startActivityAndFinishSelf(PayDepositActivity.this, MakeBoxAppointmentActivity.class);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this,errorMsg);
            }
        });
    }

    private void getDepositInfo(){
        mModelDelegate.reqDepositInfo(this, new OnResultListener<DepositInfo>() {
            @Override
            public void onResult(DepositInfo depositInfo) {
                // The response arrives asynchronously, so the view delegate is checked before use.
                if (mViewDelegate!=null){
                    mViewDelegate.refreshPageDatas(depositInfo);
                    // Installed only after the info arrives because it captures
                    // depositInfo.protocolUrl. An earlier tap on the agreement does nothing, since
                    // the view skips a null listener.
                    mViewDelegate.setOnProtocolClickListener(new PayDepositView.OnProtocolClickListener() {
                        @Override
                        public void onProtocolClick(View view) {
                            Intent intent = new Intent(PayDepositActivity.this, WebActivity.class);
                            intent.putExtra("webTitle", "押金协议");
                            intent.putExtra("webUrl", depositInfo.protocolUrl);
                            Go.startActivity(PayDepositActivity.this, intent);
                        }
                    });
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this,errorMsg);
            }
        });
    }

    /**
     * 请求缴纳押金支付订单，然后支付
     */
    private void payDeposit(){
        // payType is read when the button is tapped, so the way selected at that moment decides
        // the order type.
        mModelDelegate.reqChargeDeposit(this, payType, "0.01", new OnResultListener<PayDeposit>() {
            @Override
            public void onResult(PayDeposit payDeposit) {
                // Qualified with the outer class because the callback parameter shadows the field.
                // Storing the order before execute means payRunnable sees it.
                PayDepositActivity.this.payDeposit = payDeposit;
                executorService.execute(payRunnable);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this,errorMsg);
            }
        });
    }

    /**
     * Runs on a pool thread because payV2 blocks until the payment flow returns. The result is
     * handed back through mHandler instead of being handled here.
     */
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            if (payDeposit!=null){
                // payType is read again here, so a selection change after the order was created
                // changes which branch runs.
                if (payType == PayType.ALIPAY){
                    PayTask alipay = new PayTask(PayDepositActivity.this);
                    Map<String, String> result = alipay.payV2(payDeposit.orderInfo, true);
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }else if(payType == PayType.WECHAT){

                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the pay button id starts a payment.
        if (v.getId() == R.id.btn_pay){
            payDeposit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ignores this if its adapter has not been created yet.
        mViewDelegate.setOnClickListener(this, R.id.btn_pay);
        mViewDelegate.setPayWayItemClick(this);
        // Pool threads are named "moon-pool-" plus a counter, e.g. "moon-pool-0".
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("moon-pool-%d").build();
        // Up to 5 tasks run at once, and later ones wait in a queue of 1024. Only when that queue
        // is full does the pool grow toward 200 threads. Past that, AbortPolicy makes execute
        // throw RejectedExecutionException.
        executorService = new ThreadPoolExecutor(5, 200, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        // Called last, once the listeners and the executor exist.
        getDepositInfo();
    }

    @Override
    public void onRecyclerViewItemClick(PayWay way, int position) {
        // Updates the check mark first, then the type used by the next order request.
        mViewDelegate.setItemChecked(position);
        payType = way.type;
    }

    @Override
    public void onRecyclerViewItemLongClick(PayWay way, int position) {

    }
}
