/*
 * Drives the pay step of a collect-express order. It reads the order request and an optional
 * package from the launching Intent, shows them through the view delegate, and asks the model to
 * create an order when the pay button is tapped. The returned order is kept in mOrderInfo, and a
 * dialog lists its payment types. ALIPAY or WECHAT fetches a pay URL and hands over to
 * WebActivity, while YB pays with coins and opens the success page; both exits finish this screen.
 * The lock callbacks from the BLE base class only switch the collect status and redraw the view.
 */
package com.weldatra.qhkdbox.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.adapter.PayTypesAdapter;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.dialog.ListChoseDialog;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.CollectPayRequest;
import com.weldatra.qhkdbox.entity.PayQrInfo;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.mvp.presenter.ActivityPresenterBleDelegate;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 需要支付的代收快递信息页面
 */
@MVPRouter(modelDelegate = CollectExpressNeedToPayModel.class, viewDelegate = CollectExpressNeedToPayView.class)
public class CollectExpressNeedToPayActivity extends ActivityPresenterBleDelegate<CollectExpressNeedToPayModel, CollectExpressNeedToPayView> implements View.OnClickListener, PayTypesAdapter.PayTypeClickListener {

    /**
     * Read once in onCreate from the "collect_pay_request" extra. It supplies both the displayed
     * fields and every parameter of the order request, and its two fee fields choose the amount
     * case in showDialog.
     */
    private CollectPayRequest mCollectPayRequest;

    /**
     * Optional package from the "product" extra. It is null-checked wherever it is used, and its
     * coin count overrides the order's coins once an order exists.
     */
    private Product mProduct;
    /**
     * One list instance reused across dialogs: showDialog clears and refills it and hands this
     * same list to each new adapter, and OnItemClick indexes into it by the clicked position.
     */
    private List<CollectOrderInfo.PayTypeItem> mPayTypeItems;

    /**
     * Built only on the first showDialog call. Later calls reuse this instance, so its title,
     * content and hint stay those set at the first build.
     */
    private ListChoseDialog mListChoseDialog;
    private PayTypesAdapter mListAdapter;
    /**
     * Null until the order request succeeds. Both payment paths read its order id, and the dialog
     * that leads to them is shown only after it has been set.
     */
    private CollectOrderInfo mOrderInfo;

    /**
     * Asks the model for a pay URL for the current order and the chosen payType string. A failure
     * only shows the server's message as a toast and leaves this screen open.
     */
    private void getBoxTransferQr(String payType) {
        mModelDelegate.reqGetPayQrUrl(this, String.valueOf(mOrderInfo.getOrderId()), payType, new OnResultListener<PayQrInfo>() {

            @Override
            public void onResult(PayQrInfo result) {
                onPayQrReceived(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CollectExpressNeedToPayActivity.this, errorMsg);
            }

            public void onPayQrReceived(PayQrInfo payQrInfo) {
                // Passes the order and the inherited mBindLock on with the URL and title. This
                // screen is finished once WebActivity starts, so going back does not return here.
                Intent intent = new Intent(CollectExpressNeedToPayActivity.this, WebActivity.class);
                intent.putExtra("webUrl", payQrInfo.getPayUrl());
                intent.putExtra("webTitle", "扫码支付");
                intent.putExtra("order_info", mOrderInfo);
                intent.putExtra("BindLock", mBindLock);
                intent.putExtra("web_activity_type", 1);
                Go.startActivityAndFinishSelf(CollectExpressNeedToPayActivity.this, intent);
            }
        });
    }

    /**
     * Sends the stored request to the model to create an order, and returns silently when no
     * request extra was given. FormatUtils formats the money fields before sending, and an empty
     * or null receiver address is sent as "".
     */
    private void startCollectPay() {
        if (mCollectPayRequest == null) {
            return;
        }
        mModelDelegate.startCollectPay(this, mCollectPayRequest.getSenderMobile(), mCollectPayRequest.getReceiverMobile(), mCollectPayRequest.getExpressOrder(),
                FormatUtils.formatBigDecimal(mCollectPayRequest.getBoxPrice()), FormatUtils.formatBigDecimal(mCollectPayRequest.getExpressCost()), String.valueOf(mCollectPayRequest.getBoxId()),
                TextUtils.isEmpty(mCollectPayRequest.getReceiverAddress()) ? "" : mCollectPayRequest.getReceiverAddress(), mCollectPayRequest.getReceiverLat(), mCollectPayRequest.getReceiverLon(),
                new OnResultListener<CollectOrderInfo>() {

                    @Override
                    public void onResult(CollectOrderInfo result) {
                        onOrderInfoReceived(result);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showCommonToastFromBottom(CollectExpressNeedToPayActivity.this, errorMsg);
                    }

                    public void onOrderInfoReceived(CollectOrderInfo collectOrderInfo) {
                        // Stored before the dialog is shown, because the payment handlers that the
                        // dialog triggers read the order id from this field.
                        mOrderInfo = collectOrderInfo;
                        // The package's coin count replaces any coins the server returned, and
                        // that value is what toPayMoonCoin later sends.
                        if (mProduct != null && mProduct.getCoins() != null) {//套餐里面获取所需盒子币
                            collectOrderInfo.setCoins(mProduct.getCoins());
                        }

                        if (mProduct != null && mCollectPayRequest != null && mCollectPayRequest.getExpressCost() != null) {//代收快递费
                            mProduct.setExpressPrice(mCollectPayRequest.getExpressCost());
                        }
                        showDialog(collectOrderInfo);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The package extra may be absent. Only the request extra is rendered here.
        mProduct = getIntent().getParcelableExtra("product");
        mCollectPayRequest = (CollectPayRequest) getIntent().getSerializableExtra("collect_pay_request");
        mPayTypeItems = new ArrayList<>();
        // Only the pay button is routed to this activity's onClick, and that handler acts on no
        // other id.
        mViewDelegate.setOnClickListener(this, R.id.collect_express_need_to_pay_pay_btn);
        mViewDelegate.refreshView(mCollectPayRequest);
    }

    @Override
    protected void onRefreshView() {
        mViewDelegate.refreshView(mCollectPayRequest);
    }

    @Override
    protected void onBleDisconnected() {

    }

    /**
     * Open failed, open succeeded and lock unresponsive all react the same way: the view switches
     * its collect status and the request is drawn again. The null check skips this when no view
     * delegate exists.
     */
    @Override
    protected void onBleOpenFailed(OpenState state) {
        if (mViewDelegate != null) {
            mViewDelegate.changeCollectStatus();
            onRefreshView();
        }
    }

    @Override
    protected void onBleOpenSuccessed(OpenState state) {
        if (mViewDelegate != null) {
            mViewDelegate.changeCollectStatus();
            onRefreshView();
        }
    }

    @Override
    protected void onBleConnectSuccessed() {

    }

    @Override
    protected void onBleConnectFailed() {

    }

    @Override
    protected void onBleMonitor(String boxMac, MonitorState monitorState) {

    }

    @Override
    protected void onBleLockUnresponsive(OpenState state) {
        if (mViewDelegate != null) {
            mViewDelegate.changeCollectStatus();
            onRefreshView();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.collect_express_need_to_pay_pay_btn) {
            startCollectPay();
        }
    }

    /**
     * Refills the shared item list from the order's types, works out the amount line from the
     * request's fees, and shows the choice dialog. An express cost gives box price plus express
     * cost, e.g. 3.00 + 8.50 gives "￥11.50元". Both fees null gives the coin count with a coins
     * hint, e.g. 5 gives "5个", or an empty amount if coins are null. Otherwise only the box price
     * is used, e.g. "￥3.00元".
     */
    public void showDialog(CollectOrderInfo orderInfo) {

        mPayTypeItems.clear();
        mPayTypeItems.addAll(orderInfo.types);

        String amount = "";
        String hintInfo = "";
        if (mCollectPayRequest.getExpressCost() != null) {//快递费 + 盒子费
            amount = "￥" + mCollectPayRequest.getBoxPrice().add(mCollectPayRequest.getExpressCost()).toString() + "元";
        } else if(mCollectPayRequest.getBoxPrice() == null) {//盒子币支付
            if (orderInfo.getCoins() != null) {
                amount = orderInfo.getCoins() + "个";
                hintInfo = "需支付盒子币";
            }
        } else {//盒子费
            amount = "￥" + mCollectPayRequest.getBoxPrice().toString() + "元";
        }
        // A new adapter is built on each call, but the dialog receives it only when the dialog
        // itself is first built.
        mListAdapter = new PayTypesAdapter();
        mListAdapter.setPayTypes(mPayTypeItems);
        mListAdapter.setOnItemClickListener(this);
        if (mListChoseDialog == null) {
            mListChoseDialog = new ListChoseDialog.Builder<>().setTitle("选择支付方式").setAdapter(mListAdapter).setContent(amount).setHint(hintInfo).build();
        }
        // Keeps a call made while the dialog is already up from showing it a second time.
        if (!mListChoseDialog.isShowing()) {
            mListChoseDialog.show(getSupportFragmentManager(), "ListChoseDialog");
        }
    }

    @Override
    public void OnItemClick(int position, View childView) {
        // valueOf maps the item's payType string to a PayType constant and throws
        // IllegalArgumentException for a string with no matching constant. ALIPAY and WECHAT take
        // the URL path and YB takes the coin path; any other type only closes the dialog.
        CollectOrderInfo.PayTypeItem payTypeItem = mPayTypeItems.get(position);
        if (PayType.valueOf(payTypeItem.payType) == PayType.ALIPAY || PayType.valueOf(payTypeItem.payType) == PayType.WECHAT) {
            getBoxTransferQr(payTypeItem.payType);
        } else if (PayType.valueOf(payTypeItem.payType) == PayType.YB) {
            toPayMoonCoin(); //盒子币支付
        }
        // The dialog closes as soon as the request has been started, whatever the request later
        // returns.
        mListChoseDialog.dismiss();
    }

    /**
     * Pays the current order with its coin count. On success it shows a toast and, when the order
     * is present, opens the success page with the order and mBindLock. It then finishes this
     * screen and asks ActivityStackManager to finish CollectExpressActivity as well. A failure
     * only shows a toast.
     */
    public void toPayMoonCoin() {
        mModelDelegate.reqCollectPayMoonCoin(this, String.valueOf(mOrderInfo.getOrderId()), String.valueOf(mOrderInfo.getCoins()), new OnResultListener<String>() {

            @Override
            public void onResult(String result) {
                onPaySucceeded(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CollectExpressNeedToPayActivity.this, errorMsg);
            }

            public void onPaySucceeded(String paySuccess) {
                ToastUtils.showCommonToastFromBottom(CollectExpressNeedToPayActivity.this, "支付成功");
                if (mOrderInfo != null) {
                    Intent intent = new Intent(CollectExpressNeedToPayActivity.this, CollectExpressSuccessActivity.class);
                    intent.putExtra("order_info", mOrderInfo);
                    intent.putExtra("BindLock", mBindLock);
                    Go.startActivityAndFinishSelf(CollectExpressNeedToPayActivity.this, intent);
                    ActivityStackManager.getInstance().finishActivity(CollectExpressActivity.class);
                }
            }
        });
    }
}
