/*
 * Runs the checkout screen for a box appointment. It reads the products, total and net station
 * from the launching Intent, then asks the model for pay ways and coupons. The user can pick a
 * coupon, which counts only after the server prices it, and then a pay type. mRealPayAmt starts as
 * the Intent total and changes only when a coupon calculation is accepted or the coupon is
 * dropped. If it is zero, the order is created through the zero-amount request and the success
 * screen opens at once. Otherwise the chosen pay type creates the order and launches Alipay or
 * WeChat Pay; an Alipay success is confirmed with the server, and any payment failure sends a
 * cancel request.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.adapter.PayTypesAdapter;
import com.weldatra.qhkdbox.app.coupon.CouponActivity;
import com.weldatra.qhkdbox.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.qhkdbox.dialog.ListChoseDialog;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.CouponEntity;
import com.weldatra.qhkdbox.entity.MakeAppointInfo;
import com.weldatra.qhkdbox.entity.NetStation;
import com.weldatra.qhkdbox.entity.PayResult;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.PayWay;
import com.weldatra.qhkdbox.entity.ProductCounter;
import com.weldatra.qhkdbox.entity.ProductOrderItem;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.entity.ShoppingOrderInfo;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;
import com.weldatra.qhkdbox.weixin.WXPayInfo;
import com.weldatra.qhkdbox.weixin.WXPayManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * mModelDelegate and mViewDelegate, used throughout, are inherited from ActivityPresenterDelegate
 * and typed by its two type arguments.
 */
@MVPRouter(modelDelegate = MakeBoxAppointmentModel.class, viewDelegate = MakeBoxAppointmentView.class)
public class MakeBoxAppointmentActivity extends ActivityPresenterDelegate<MakeBoxAppointmentModel, MakeBoxAppointmentView> implements View.OnClickListener, PayTypesAdapter.PayTypeClickListener {

    /**
     * Filled only in onCreate from the "product_list" extra; every price and order request
     * rebuilds its item JSON from it, so it must be non-null before any of them run.
     */
    private ArrayList<ProductCounter> mProductCounters;
    /**
     * The undiscounted total from the "total_money" extra; reqCalculatePrice always sends this
     * value, and dropping the coupon restores the payable amount to it.
     */
    private BigDecimal mTotalMoney;
    /**
     * Its id goes into every price and order request, so those requests need it to be non-null.
     */
    private NetStation mCurNetStation;
    /**
     * Equal to mTotalMoney until a coupon calculation is accepted, when it takes the server
     * payAmt; showDialog compares it with zero to choose the order path.
     */
    private BigDecimal mRealPayAmt;//真实需要支付的金额

    /**
     * Holds the latest server result: set by an accepted coupon calculation or by order creation,
     * cleared when the coupon is dropped; the pay SDKs and the confirm request read its fields.
     */
    private ShoppingOrderInfo mOrderInfo;
    public List<PayWay> mPayWays;
    /**
     * Defaults to ALIPAY until a pay type is chosen in the dialog, so coupon pricing done before
     * that choice sends ALIPAY.
     */
    private PayType payType = PayType.ALIPAY;

    /**
     * Coupons offered by the server; the position returned by CouponActivity indexes this same
     * list.
     */
    private ArrayList<CouponEntity> mCoupons;
    private CouponEntity mCurrentCouponEntity;

    /**
     * Filled from mPayWays the first time the dialog opens with pay ways present, then reused.
     */
    public List<CollectOrderInfo.PayTypeItem> mPayTypeItems;
    private ListChoseDialog mListChoseDialog;

    private PayTypesAdapter mListAdapter;

    /**
     * Built during construction of the activity with the no-argument constructor, so it runs on
     * the main thread and can show toasts for the Alipay worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.obj is the Map returned by payV2 in startAliPay; Message stores Object, hence
            // the unchecked cast.
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {

                confirmPayResult(resultInfo);
            } else {
                // Any status other than the one above shows a failure toast and sends the cancel
                // request.
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "支付失败");
                cancelCollect();
            }
        }
    };

    /**
     * Sends the cancel request with an empty reason; on success the cached appointment flag
     * becomes false, on failure true, and both paths post NeedToRefresh so subscribers reload.
     */
    private void cancelCollect() {

        mModelDelegate.cancel(this, "", new OnResultListener<SuccessNoneBean>() {

            @Override
            public void onResult(SuccessNoneBean bean) {
                onSuccess(bean);
            }

            // A plain helper reached from onResult, not an interface override; the other listeners
            // in this class follow the same pattern.
            public void onSuccess(SuccessNoneBean bean) {
                CacheDataManager.getInstance().updateMakeAppointment(false);
                RxBus.getInstance().post(new NeedToRefresh());
            }

            @Override
            public void onFailed(String message) {
                CacheDataManager.getInstance().updateMakeAppointment(true);
                RxBus.getInstance().post(new NeedToRefresh());
            }
        });
    }

    /**
     * Reports an Alipay result for mOrderInfo to the server; a success opens the success screen, a
     * failure toasts and cancels. statistics runs as soon as the request is sent, before it
     * returns, so the event is logged whatever the outcome.
     */
    private void confirmPayResult(String resultInfo) {

        // Without a model delegate, neither the confirm request nor the statistics event is sent.
        if (mModelDelegate == null) {
            return;
        }
        mModelDelegate.reqConfirmPayResult(this, mOrderInfo, resultInfo, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean bean) {
                onSuccess(bean);
            }

            public void onSuccess(SuccessNoneBean bean) {
                goSuccess();
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "支付失败");
                cancelCollect();
            }
        });

        statistics();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.make_appointment_confrim_btn, R.id.make_box_appointment_coupon_root_rl);
        Intent intent = getIntent();
        // These extra keys must match the ones the launching screen puts.
        mProductCounters = intent.getParcelableArrayListExtra("product_list");
        mTotalMoney = (BigDecimal) intent.getSerializableExtra("total_money");
        mCurNetStation = intent.getParcelableExtra("net_station");
        mViewDelegate.setProductDatas(mProductCounters, mTotalMoney);

        // Without a net station no info request is made, so mPayWays and mCoupons stay null: the
        // coupon row only toasts and the pay dialog lists no pay types.
        if (null != mCurNetStation) {
            mViewDelegate.setInfo(mCurNetStation.address);
            getMakeAppointInfo(mCurNetStation.lon, mCurNetStation.lat, mCurNetStation.address);
        }
        mRealPayAmt = mTotalMoney;
        mPayTypeItems = new ArrayList<>();
    }

    /**
     * The permission aspect is given the location and Wi-Fi state permissions; the body sends the
     * station's coordinates and address to fetch pay ways, the protocol URL and coupons.
     */
    @CheckPermission(permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE}, finish = true, message = 2131624119)
    private void getMakeAppointInfo(final double lon, final double lat, final String address) {
        mModelDelegate.reqMakeAppointInfo(this, lon, lat, address, new OnResultListener<MakeAppointInfo>() {
            @Override
            public void onResult(MakeAppointInfo bean) {
                onSuccess(bean);
            }

            public void onSuccess(MakeAppointInfo makeAppointInfo) {
                // A result that arrives after the view delegate is gone is dropped.
                if (null != mViewDelegate) {
                    mPayWays = makeAppointInfo.payWays;
                    mViewDelegate.refreshPageDatas(makeAppointInfo.payWays, makeAppointInfo.protocolUrl);
                    refreshCoupon(makeAppointInfo.coupons);
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, message);
            }
        });
    }

    /**
     * coupons must be non-null, since its size is read. An empty list leaves any earlier mCoupons
     * as they were and only changes the label.
     */
    public void refreshCoupon(ArrayList<CouponEntity> coupons) {

        if (null == mCoupons) {
            mCoupons = new ArrayList<>();
        }
        if (coupons.size() > 0) {
            mViewDelegate.setIsUseCouponStr("不使用优惠券");
            mCoupons.clear();
            mCoupons.addAll(coupons);
        } else {
            mViewDelegate.setIsUseCouponStr("无可用优惠券");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 877 is the request code used when the coupon row starts CouponActivity; data is read
        // without a null check, so RESULT_OK is expected to come with an Intent.
        if (877 == requestCode && Activity.RESULT_OK == resultCode) {

            int position = data.getIntExtra("position", 0);
            boolean noCanUse = data.getBooleanExtra("not_use_coupon", false);
            // "Don't use a coupon" returns to the undiscounted state: no coupon, no stored order,
            // the full total, and a zero discount on screen.
            if (noCanUse) {
                mCurrentCouponEntity = null;
                mOrderInfo = null;
                mRealPayAmt = mTotalMoney;
                if (null != mViewDelegate) {
                    mViewDelegate.setIsUseCouponStr("不使用优惠券");
                    mViewDelegate.setAmountPrice(mRealPayAmt, new BigDecimal(0));
                }
            } else {
                // The chosen coupon is only sent for pricing here; mCurrentCouponEntity changes
                // only if the server grants a positive discount.
                reqCalculatePrice(mCoupons.get(position));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.make_appointment_confrim_btn:
                // showDialog either places a zero-amount order at once or lets the user choose a
                // pay type.
                showDialog(mOrderInfo);
                break;
            case R.id.make_box_appointment_coupon_root_rl:

                if (null != mCoupons && mCoupons.size() > 0) {

                    Intent intent = new Intent(this, CouponActivity.class);
                    intent.putParcelableArrayListExtra("coupon", mCoupons);
                    Go.startActivityForResult(this, intent, 877);
                } else {
                    ToastUtils.showCommonToastFromBottom(this, "无可用优惠券");
                }
                break;
        }
    }


    /**
     * Creates a paid order. Each ProductCounter becomes one item, and totalNum sums their counts;
     * for example, counters with 2 and 3 give two items and totalNum 5. totalPrice is mRealPayAmt,
     * the discounted amount. On success the order is stored and the SDK for payType is started.
     */
    private void getMakeAppointmentOrderInfo() {

        List<ProductOrderItem> productOrderItems = new ArrayList<>();

        int totalNum = 0;
        for (int index = 0; index < mProductCounters.size(); index++) {

            ProductCounter productCounter = mProductCounters.get(index);
            ProductOrderItem productOrderItem = new ProductOrderItem();

            int number = productCounter.getNumber();
            totalNum += number;
            productOrderItem.num = number;
            productOrderItem.productId = productCounter.getProduct().id;
            productOrderItem.totalPrice = productCounter.getTotalPrice();
            productOrderItems.add(productOrderItem);

        }

        String itemsStr = new Gson().toJson(productOrderItems);
        // An empty couponId means no coupon is applied.
        String couponId = "";
        if (null != mCurrentCouponEntity && null != mCurrentCouponEntity.getId()) {
            couponId = String.valueOf(mCurrentCouponEntity.getId());
        }

        mModelDelegate.reqMakeAppointOrderInfo(this, itemsStr, totalNum, mRealPayAmt, payType,
                mCurNetStation.id,couponId, new OnResultListener<ShoppingOrderInfo>() {
                    @Override
                    public void onResult(ShoppingOrderInfo bean) {
                        onSuccess(bean);
                    }

                    public void onSuccess(ShoppingOrderInfo shoppingOrderInfo) {
                        mOrderInfo = shoppingOrderInfo;

                        // For any pay type other than these two, the order is created but no
                        // payment is started.
                        if (payType == PayType.ALIPAY) {
                            startAliPay();
                        } else if (payType == PayType.WECHAT) {
                            startWXPay();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, message);
                    }
                });
    }

    /**
     * Builds the same parameters as getMakeAppointmentOrderInfo but sends them through the
     * zero-amount request; on success it opens the success screen without any payment SDK.
     */
    private void getMakeAppointmentOrderInfoZero() {

        List<ProductOrderItem> productOrderItems = new ArrayList<>();

        int totalNum = 0;
        for (int index = 0; index < mProductCounters.size(); index++) {

            ProductCounter productCounter = mProductCounters.get(index);
            ProductOrderItem productOrderItem = new ProductOrderItem();

            int number = productCounter.getNumber();
            totalNum += number;
            productOrderItem.num = number;
            productOrderItem.productId = productCounter.getProduct().id;
            productOrderItem.totalPrice = productCounter.getTotalPrice();
            productOrderItems.add(productOrderItem);

        }
        String itemsStr = new Gson().toJson(productOrderItems);
        String couponId = "";
        if (null != mCurrentCouponEntity && null != mCurrentCouponEntity.getId()) {
            couponId = String.valueOf(mCurrentCouponEntity.getId());
        }

        mModelDelegate.reqMakeAppointOrderInfoZero(this, itemsStr, totalNum, mRealPayAmt, payType,
                mCurNetStation.id, couponId, new OnResultListener<ShoppingOrderInfo>() {
                    @Override
                    public void onResult(ShoppingOrderInfo bean) {
                        onSuccess(bean);
                    }

                    public void onSuccess(ShoppingOrderInfo shoppingOrderInfo) {
                        mOrderInfo = shoppingOrderInfo;
                        goSuccess();
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, message);
                    }
                });
    }

    /**
     * Closes the shopping cart activity from the stack, marks the cached appointment flag true,
     * posts NeedToRefresh, then opens the success screen and finishes this activity.
     */
    private void goSuccess() {

        Intent intent = new Intent(MakeBoxAppointmentActivity.this, MakeBoxAppointmentSuccessActivity.class);
        intent.putExtra("goMain", true);
        intent.putExtra("finish", false);
        ActivityStackManager.getInstance().finishActivity(ShoppingCartActivity.class);
        CacheDataManager.getInstance().updateMakeAppointment(true);
        RxBus.getInstance().post(new NeedToRefresh());
        Go.startActivityAndFinishSelf(MakeBoxAppointmentActivity.this, intent);
    }

    /**
     * payV2 is run on a new thread, and its result map goes back through mHandler; nothing is
     * started when no order is stored yet.
     */
    private void startAliPay() {
        if (mOrderInfo == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MakeBoxAppointmentActivity.this);
                Map<String, String> result = alipay.payV2(mOrderInfo.orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void startWXPay() {
        WXPayInfo payInfo = installWXPayInfo();
        // Only onPayFailed is overridden here; a failure toasts and sends the cancel request.
        WXPayManager.getInstance().pay(payInfo, new WXPayManager.WXPayCallback() {
            @Override
            public void onPayFailed(int code) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "支付失败");
                cancelCollect();
            }
        });
    }

    private WXPayInfo installWXPayInfo() {
        // For WeChat the server's orderInfo string is parsed as JSON into WXPayInfo, whereas for
        // Alipay the same field goes to payV2 as it is.
        return new Gson().fromJson(mOrderInfo.orderInfo, WXPayInfo.class);
    }

    private void statistics() {

        // Used when no account info is cached; otherwise the account's company is sent with the
        // event.
        String companyName = "未统计到快递公司名字";
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        if (null != accountInfo) {
            companyName = accountInfo.company;
        }
        UmengEventMonitor.subscribeGetBoxStatistics(this, companyName);
    }

    /**
     * Called with mOrderInfo, so the null check and the format read the same object. The label
     * shows the Intent total, or the stored payAmt to two places once an order exists, e.g. 12.5
     * becomes "12.50".
     */
    public void showDialog(ShoppingOrderInfo order) {
        String priceStr = "￥" + mTotalMoney + "元";
        if (null != mOrderInfo) {
            priceStr = "￥" + String.format(Locale.getDefault(), "%.2f", order.getPayAmt()) + "元";
        }
        // compareTo ignores scale, so a payAmt of 0.00 counts as zero here, where
        // BigDecimal.equals would not.
        if (mRealPayAmt.compareTo(BigDecimal.ZERO) == 0) {
            getMakeAppointmentOrderInfoZero();
        } else {
            // Built only once; if mPayWays is still null the list stays empty, and the build is
            // tried again on the next tap.
            if (mPayTypeItems.size() <= 0 && null != mPayWays) {
                for (PayWay payWay : mPayWays) {
                    CollectOrderInfo.PayTypeItem item = new CollectOrderInfo.PayTypeItem();
                    item.setIcon(payWay.getIcon());
                    // The enum name is stored so that OnItemClick can turn it back with
                    // PayType.valueOf.
                    item.setPayType(payWay.getType().name());
                    item.setName(payWay.getPayName());
                    mPayTypeItems.add(item);
                }
            }
            // A new adapter and dialog are made on every tap, and the dialog is kept so
            // OnItemClick can dismiss it.
            mListAdapter = new PayTypesAdapter();
            mListAdapter.setPayTypes(mPayTypeItems);
            mListAdapter.setOnItemClickListener(this);
            mListChoseDialog = new ListChoseDialog.Builder<>()
                    .setTitle("选择支付方式")
                    .setAdapter(mListAdapter)
                    .setContent(priceStr)
                    .build();
            mListChoseDialog.show(getSupportFragmentManager(), "ListChoseDialog");
        }
    }

    @Override
    public void OnItemClick(int position, View view) {
        // position indexes mPayTypeItems; payType must be set before the order request, which
        // reads it.
        payType = PayType.valueOf(mPayTypeItems.get(position).payType);
        getMakeAppointmentOrderInfo();
        mListChoseDialog.dismiss();
    }

    /**
     * Sends the undiscounted mTotalMoney with the chosen coupon id. The result is applied only
     * when payAmt is present and discountAmt is above zero.
     */
    private void reqCalculatePrice(final CouponEntity useCouponEntity) {
        List<ProductOrderItem> productOrderItems = new ArrayList<>();

        int totalNum = 0;
        for (int index = 0; index < mProductCounters.size(); index++) {

            ProductCounter productCounter = mProductCounters.get(index);
            ProductOrderItem productOrderItem = new ProductOrderItem();

            int number = productCounter.getNumber();
            totalNum += number;
            productOrderItem.num = number;
            productOrderItem.productId = productCounter.getProduct().id;
            productOrderItem.totalPrice = productCounter.getTotalPrice();
            productOrderItems.add(productOrderItem);
        }
        String items = new Gson().toJson(productOrderItems);
        String couponId = "";
        if (useCouponEntity != null && null != useCouponEntity.getId()) {
            couponId = String.valueOf(useCouponEntity.getId());
        }

        mModelDelegate.reqCalculatePrice(this, items,
                couponId, totalNum, mTotalMoney, payType,
                mCurNetStation.id, new OnResultListener<ShoppingOrderInfo>() {
                    @Override
                    public void onResult(ShoppingOrderInfo bean) {
                        onSuccess(bean);
                    }

                    public void onSuccess(ShoppingOrderInfo shoppingOrderInfo) {
                        if (shoppingOrderInfo != null && shoppingOrderInfo.payAmt != null && mViewDelegate != null) {
                            // A discountAmt of 0 gives compareTo 0, so the coupon is refused and
                            // the earlier price, coupon and order stay as they were.
                            if (new BigDecimal(0).compareTo(shoppingOrderInfo.discountAmt) >= 0) {
                                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "优惠券不可用");
                            } else {
                                // The server's discounted payAmt becomes the amount later sent
                                // when the order is created.
                                mRealPayAmt = shoppingOrderInfo.payAmt;
                                mOrderInfo = shoppingOrderInfo;
                                if (useCouponEntity != null) {
                                    mCurrentCouponEntity = useCouponEntity;
                                    mViewDelegate.setIsUseCouponStr(useCouponEntity.getName());
                                }
                                mViewDelegate.setAmountPrice(shoppingOrderInfo.payAmt, shoppingOrderInfo.discountAmt);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, message);
                    }
                });
    }
}
