/*
 * Binds an account by paying a fixed 0.01 through Alipay. A click requests a bind order,
 * bindRunnable runs PayTask.payV2 for it on a pooled worker thread, and mHandler receives the
 * result map on the main thread. A success status is confirmed with the server, after which
 * NeedToRefresh is posted and the screen closes; other statuses show a failure toast.
 * mBindAccountOrder is the state shared by the click callback, the runnable and the confirmation.
 */
package com.weldatra.qhkdbox.app.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.utils.LogUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.BindAccountOrder;
import com.weldatra.qhkdbox.entity.PayResult;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The MVPRouter annotation pairs this presenter with BindPayAccountModel and BindPayAccountView.
 */
@MVPRouter(modelDelegate = BindPayAccountModel.class, viewDelegate = BindPayAccountView.class)
public class BindPayAccountActivity extends ActivityPresenterDelegate<BindPayAccountModel, BindPayAccountView>
        implements View.OnClickListener
{
    /**
     * Created in onCreate, so it exists before any click can submit work.
     */
    private ExecutorService executorService;
    private BindAccountOrder mBindAccountOrder;
    /**
     * Reads mBindAccountOrder when it runs, so it pays the latest order, and does nothing if none
     * is set. payV2 blocks, which is why this runs on the pool rather than the main thread.
     */
    Runnable bindRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (mBindAccountOrder != null)
            {
                PayTask alipay = new PayTask(BindPayAccountActivity.this);
                Map<String, String> result = alipay.payV2(mBindAccountOrder.getOrderInfo(), true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Built on the main thread during construction, so the status check, toasts and confirmation
     * request run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {

        @SuppressWarnings("unused")
        public void handleMessage(Message msg)
        {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            LogUtils.e("resultInfo:" + resultInfo);
            String resultStatus = payResult.getResultStatus();
            LogUtils.e("resultStatus:" + resultStatus);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000"))
            {
                confirmBindOrder(resultInfo);
            } else
            {
                ToastUtils.showCommonToastFromBottom(BindPayAccountActivity.this, "支付失败");
            }
        }
    };

    /**
     * Sends the order and the payment result string for server confirmation. On success it posts
     * NeedToRefresh, shows "Bound successfully" and finishes; on failure it shows the server's
     * result code.
     */
    private void confirmBindOrder(String resultInfo)
    {
        mModelDelegate.reqConfirmCharge(this, mBindAccountOrder, resultInfo, new OnResultListener<SuccessNoneBean>()
        {
            @Override
            public void onResult(SuccessNoneBean object)
            {
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(BindPayAccountActivity.this, "绑定成功");
                finish();
            }

            @Override
            public void onFailed(String resultCode)
            {
                ToastUtils.showCommonToastFromBottom(BindPayAccountActivity.this, resultCode);
            }
        });
    }

    /**
     * The Alipay row is the only view registered, so any click starts a new bind order.
     */
    @Override
    public void onClick(View v)
    {
        mModelDelegate.reqBindAccount(this, PayType.ALIPAY, 0.01, new OnResultListener<BindAccountOrder>()
        {
            @Override
            public void onResult(BindAccountOrder object)
            {
                mBindAccountOrder = object;
                // The order is stored before the runnable is queued, so the worker sees it.
                executorService.execute(bindRunnable);
            }

            @Override
            public void onFailed(String resultCode)
            {
                ToastUtils.showCommonToastFromBottom(BindPayAccountActivity.this, resultCode);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.bind_pay_account_alipay_rl);

        // Threads are named moon-pool-0, moon-pool-1 and so on, by the Guava name format counter.
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("moon-pool-%d").build();
        // Up to 5 threads run before tasks queue. More threads, up to 200, start only once the
        // 1024-slot queue is full, and past 200 running plus 1024 queued, AbortPolicy makes
        // execute throw RejectedExecutionException.
        executorService = new ThreadPoolExecutor(5, 200,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
    }
}
