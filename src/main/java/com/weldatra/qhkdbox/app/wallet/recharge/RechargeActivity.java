/*
 * Runs a 盒币 recharge: loads the packages, lets the user pick one and a payment method, creates an
 * order on the server, then pays through the Alipay or WeChat SDK. Control passes getChargeInfo,
 * then onItemClick (stores mCurMealId and mCurMoney), showDialog, OnItemClick (stores payType),
 * charge, and finally startAliPay or startWXPay. For Alipay the SDK call runs on a worker thread
 * and its result returns through mHandler, which asks the server to confirm. On confirmation it
 * posts NeedToRefresh and opens the success page. mChargeInfo, mPayWays and mPayCharge carry state
 * between these steps, so each step needs the earlier request to have returned.
 */
package com.weldatra.qhkdbox.app.wallet.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.utils.LogUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.adapter.PayTypesAdapter;
import com.weldatra.qhkdbox.app.wallet.CommonSuccessActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.dialog.ListChoseDialog;
import com.weldatra.qhkdbox.entity.ChargeInfo;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.PayCharge;
import com.weldatra.qhkdbox.entity.PayResult;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.PayWay;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.SoftInputUtil;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;
import com.weldatra.qhkdbox.weixin.WXPayInfo;
import com.weldatra.qhkdbox.weixin.WXPayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 盒币充值
 */
@MVPRouter(modelDelegate = RechargeModel.class, viewDelegate = RechargeView.class)
public class RechargeActivity extends ActivityPresenterDelegate<RechargeModel, RechargeView> implements View.OnClickListener, OnRVItemClickListener<PayWay>, PayTypesAdapter.PayTypeClickListener, RechargeView.RechargeViewListener {
    /**
     * Payment-method rows for the dialog; showDialog fills it from mPayWays only when it is empty,
     * then reuses it for every later dialog.
     */
    public List<CollectOrderInfo.PayTypeItem> mPayTypeItems;
    /**
     * Sent with each order; starts as ALIPAY and is replaced by the row picked in the dialog
     * before charge runs.
     */
    private PayType payType = PayType.ALIPAY;
    private PayTypesAdapter mListAdapter;
    private ListChoseDialog mListChoseDialog;

    /**
     * Id of the chosen package; INVALID_MEALID means none, and charge then sends no mealId.
     */
    private int mCurMealId =INVALID_MEALID;
    /**
     * Amount of the chosen package, sent as amt when the order is created.
     */
    private double mCurMoney;

    /**
     * Sentinel compared in charge; a real package id equal to it would be sent as no package.
     */
    public static final int INVALID_MEALID = -11;

    /**
     * Null until reqChargeInfo succeeds; onItemClick and onProtocolClick do nothing while it is
     * null.
     */
    private ChargeInfo mChargeInfo;
    public List<PayWay> mPayWays;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this,R.id.recharge_banner_iv);//充值帮助点击监听
        mViewDelegate.setOnProtocolClickListener(this);
        // Must exist before showDialog reads its size.
        mPayTypeItems = new ArrayList<>();
        // Packages are requested at once; until this returns, package clicks are ignored because
        // onItemClick checks mChargeInfo.
        getChargeInfo();
    }

    /**
     * 获取充值套餐信息
     */
    public void getChargeInfo(){
        mModelDelegate.reqChargeInfo(this, new OnResultListener<ChargeInfo>() {
            @Override
            public void onResult(ChargeInfo bean) {
                // mChargeInfo and mPayWays are set only here, so after a failure both stay null.
                mChargeInfo = bean;
                //刷新界面
                mViewDelegate.refreshPageDatas(bean);
                mPayWays = bean.getPayWays();
            }
            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, msg);
            }
        });
    }

    /**
     * 启动微信支付
     */
    private void startWXPay() {
        // Needs mPayCharge from charge, since the WeChat request is parsed from its orderInfo.
        WXPayInfo wxPayInfo = installWXPayData();
        //微信支付
        WXPayManager.getInstance().pay(wxPayInfo, new WXPayManager.WXPayCallback() {
            @Override
            public void onPayFailed(int errCode) {
                // A failed WeChat payment only shows a toast; no server confirmation is made on
                // this path.
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, "支付失败");
            }
        });
    }

    /**
     * 初始化支付信息
     */
    private WXPayInfo installWXPayData() {
        // Gson maps the JSON fields of orderInfo onto WXPayInfo by name; a null orderInfo gives
        // null.
        Gson gson = new Gson();
        return gson.fromJson(mPayCharge.orderInfo, WXPayInfo.class);
    }

    //支付方式列表点击事件
    @Override
    public void OnItemClick(int position, View view) {
        // The position indexes mPayTypeItems, whose payType holds the enum name written in
        // showDialog, so valueOf turns it back: a row built from WECHAT stores "WECHAT" and yields
        // PayType.WECHAT. The order is placed right after.
        mListChoseDialog.dismiss();
        payType = PayType.valueOf(mPayTypeItems.get(position).payType);
        charge();
    }

    public void showDialog(ChargeInfo.ChargeInfoItem mChargeInfoItem){
        String price = "￥"+String.valueOf(mChargeInfoItem.getMoney())+"元";
        // Rows are built only once; a later change to mPayWays does not reach them.
        if(mPayTypeItems.size()<=0){
            for (PayWay payWay:mPayWays) {
                CollectOrderInfo.PayTypeItem payTypeItem = new CollectOrderInfo.PayTypeItem();
                payTypeItem.setIcon(payWay.getIcon());
                // Stores the enum name so OnItemClick can convert it back with valueOf.
                payTypeItem.setPayType(payWay.getType().name());
                payTypeItem.setName(payWay.getPayName());
                mPayTypeItems.add(payTypeItem);
            }
        }
        // A new adapter is made on each call, but only a dialog rebuilt below takes it; a dialog
        // already showing keeps its own.
        mListAdapter = new PayTypesAdapter();
        mListAdapter.setPayTypes(mPayTypeItems);
        mListAdapter.setOnItemClickListener(this);
        // The dialog is rebuilt whenever it is not showing, so its price text follows the meal
        // chosen now.
        if(mListChoseDialog == null || !mListChoseDialog.isShowing()){
            mListChoseDialog = new ListChoseDialog.Builder<>()
                    .setTitle("选择支付方式")
                    .setAdapter(mListAdapter)
                    .setContent(price)
                    .build();
        }
        // Prevents showing the same dialog twice when a package is clicked while it is open.
        if(!mListChoseDialog.isShowing()){
            mListChoseDialog.show(getSupportFragmentManager(),"ListChoseDialog");
        }
    }
    //下单
    private PayCharge mPayCharge;

    private void charge(){
        // mCurMealId 5 sends "5"; INVALID_MEALID sends null, and reqCharge then leaves mealId out.
        String mealId = mCurMealId == INVALID_MEALID ? null : String.valueOf(mCurMealId);
        mModelDelegate.reqCharge(this, payType, mCurMoney,mealId, new OnResultListener<PayCharge>() {
            @Override
            public void onResult(PayCharge payCharge) {
                // Kept for the SDK step and for reqConfirmCharge, which reads its order fields.
                mPayCharge = payCharge;
                // Only ALIPAY and WECHAT start a payment; any other type gets an order and no
                // payment step.
                if (payType == PayType.ALIPAY) {
                    startAliPay();
                } else if (payType == PayType.WECHAT) {
                    startWXPay();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, msg);
            }
        });
    }

    /**
     * ali支付
     */
    private void startAliPay() {
        // Without an order there is nothing to pay.
        if(mPayCharge==null){
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on this worker
                // thread.
                Map<String, String> result = alipay.payV2(mPayCharge.orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                // The result map is passed to mHandler, created with the activity on the UI
                // thread, so the result is handled there.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // getResult is the text the server checks; getResultStatus is the status code tested
            // below.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            LogUtils.e("resultInfo:" + resultInfo);
            String resultStatus = payResult.getResultStatus();
            LogUtils.e("resultStatus:" + resultStatus);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                //服务端验证结果
                confirmCharge(resultInfo);
            } else {
                // Any other status ends here with a toast and no server call.
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, "支付失败");
            }
        }
    };

    /**
     * 服务端验证结果
     */
    private void confirmCharge(String resultInfo){
        //请求服务端验证ali支付结果
        mModelDelegate.reqConfirmCharge(this, mPayCharge, resultInfo, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean bean) {
                // Posts NeedToRefresh on the RxBus for its subscribers before leaving for the
                // success page.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, "充值成功");
                goSuccess();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, msg);
            }
        });
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the help banner is registered for this listener in onCreate; its click only
            // records a statistics event.
            case R.id.recharge_banner_iv:
                UmengEventMonitor.rechargeStatistics(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses focus.
        SoftInputUtil.hideSoftInput(this, mViewDelegate.getRootView());
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the package list; the chosen id and money are stored for charge
        // before the dialog opens, and clicks before the packages load are ignored.
        if(mChargeInfo != null && mChargeInfo.getMeals() != null && mChargeInfo.getMeals().size()>0){
            ChargeInfo.ChargeInfoItem mChargeInfoItem = mChargeInfo.getMeals().get(position);
            mCurMealId = mChargeInfoItem.getId();
            mCurMoney = mChargeInfoItem.getMoney();
            showDialog(mChargeInfoItem);
        }
    }

    @Override
    public void onProtocolClick(View view) {
        // The protocol page opens only when the server supplied a non-empty URL.
        if(mChargeInfo != null && !TextUtils.isEmpty(mChargeInfo.getProtocolUrl())){
            Intent intent = new Intent(RechargeActivity.this, WebActivity.class);
            intent.putExtra("webTitle","充值协议");
            intent.putExtra("webUrl",mChargeInfo.protocolUrl);
            Go.startActivity(RechargeActivity.this, intent);
        }
    }
    /**
     * Opens CommonSuccessActivity with success_type 1 and recharge titles, and finishes this
     * screen so it leaves the back stack.
     */
    public void goSuccess(){
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        intent.putExtra("success_type",1);
        intent.putExtra("is_success",true);
        intent.putExtra("success_title","盒币充值");
        intent.putExtra("success_title_tips","充值成功");
        Go.startActivityAndFinishSelf(this, intent);
    }

    /**
     * PayWay row clicks do nothing on this screen.
     */
    @Override
    public void onRecyclerViewItemClick(PayWay model, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(PayWay model, int position) {

    }
}
