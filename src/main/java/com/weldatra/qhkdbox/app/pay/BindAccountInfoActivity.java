/*
 * Shows the user's withdrawal-account status and lets them bind, change or unbind that account,
 * where binding is done by paying a fixed 0.01 through Alipay or WeChat. On create it loads the
 * bound-account list and shows either the first bound card or the unbound layout. The bind and
 * change buttons fetch the supported pay types and offer them in a chooser dialog. Picking one
 * requests a bind order, stored in mBindAccountOrder, which then drives the Alipay payment on a
 * worker thread or the WeChat payment. An Alipay result returns through mHandler and is confirmed
 * with the server before the success screen opens.
 */
package com.weldatra.qhkdbox.app.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.adapter.PayTypesAdapter;
import com.weldatra.qhkdbox.app.wallet.CommonSuccessActivity;
import com.weldatra.qhkdbox.dialog.ListChoseDialog;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.entity.BindAccountOrder;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.PayResult;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.entity.SupportBanks;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.weixin.WXPayInfo;
import com.weldatra.qhkdbox.weixin.WXPayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The MVPRouter annotation pairs this presenter with BindAccountInfoModel, which sends the
 * requests, and BindAccountInfoView, which holds the widgets; this class reaches them through
 * mModelDelegate and mViewDelegate.
 */
@MVPRouter(modelDelegate = BindAccountInfoModel.class, viewDelegate = BindAccountInfoView.class)
public class BindAccountInfoActivity extends ActivityPresenterDelegate<BindAccountInfoModel, BindAccountInfoView>
        implements View.OnClickListener, PayTypesAdapter.PayTypeClickListener
{

    /**
     * Replaced with a new adapter on every showDialog call.
     */
    private PayTypesAdapter mListAdapter;
    /**
     * Set only when the account list has items, always to the first one; an empty reply leaves any
     * earlier value in place.
     */
    private BankCard mBankCard;
    /**
     * Built on the first showDialog call and reused after that.
     */
    private ListChoseDialog mListChoseDialog;
    /**
     * Filled only on the first showDialog call, while it is still empty; later pay-type fetches
     * reuse these items.
     */
    public List<CollectOrderInfo.PayTypeItem> mPayTypeItems;
    /**
     * Defaults to ALIPAY and is overwritten each time the user picks an item in the chooser.
     */
    private PayType payType = PayType.ALIPAY;
    /**
     * Written by the bindAccount success callback and read by startAliPay, installWXPayInfo and
     * confirmPayResult, so a payment step must not start before a bind order has arrived.
     */
    private BindAccountOrder mBindAccountOrder;

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there; this lets the Alipay worker thread hand its result back safely for the toasts and
     * server call.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {

        public void handleMessage(Message msg)
        {
            // msg.obj is the result map that payV2 returned in startAliPay.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000"))
            {
                // Only this status leads on to server confirmation, with the synchronous result
                // string passed along unchanged.
                confirmPayResult(resultInfo);
            } else
            {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付失败");
            }
        }
    };

    /**
     * Returns silently when there is no model. On success it posts NeedToRefresh so other
     * subscribers reload, shows a success toast and leaves through goSuccess; on failure it shows
     * a toast and the screen stays open.
     */
    private void confirmPayResult(String resultInfo)
    {
        if (mModelDelegate == null)
        {
            return;
        }
        mModelDelegate.reqConfirmPayResult(this, mBindAccountOrder, resultInfo, new OnResultListener<SuccessNoneBean>()
        {

            @Override
            public void onResult(SuccessNoneBean object)
            {
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付成功");
                goSuccess();
            }

            @Override
            public void onFailed(String resultCode)
            {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付失败");
            }
        });
    }

    /**
     * Fetches the user's bound accounts and uses only the first item, switching the view between
     * the unbound and bound layouts.
     */
    private void getBindAccountList()
    {
        mModelDelegate.reqBindAccountList(this, new OnResultListener<PagesBean<BankCard>>()
        {
            @Override
            public void onResult(PagesBean<BankCard> object)
            {
                // An empty list means no account is bound, so only the unbind-state views are
                // shown and mBankCard is not touched.
                if (object.getItems().size() == 0)
                {
                    if (mViewDelegate != null)
                    {
                        mViewDelegate.showUnBindViews();
                    }
                } else
                {
                    if (mViewDelegate != null)
                    {
                        mViewDelegate.showBindedViews(object.getItems().get(0));
                    }
                    mBankCard = object.getItems().get(0);
                }
            }

            @Override
            public void onFailed(String resultCode)
            {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, resultCode);
            }
        });
    }

    /**
     * The bind and change buttons share one path: both fetch the pay types and open the chooser.
     * The cancel button asks for confirmation first.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bind_account_info_cancel_account_btn:
                showUnbindAccountDialog();
                break;
            case R.id.bind_account_info_bind_btn:
            case R.id.bind_account_info_change_account_btn:
                getPayTypes();
                break;
        }
    }

    /**
     * Requests a bind order for the fixed amount 0.01 with the chosen type. The order is stored
     * before branching because both payment paths read the field. A type other than ALIPAY or
     * WECHAT stores the order but starts no payment.
     */
    private void bindAccount(PayType type)
    {
        mModelDelegate.reqBindAccount(this, type, 0.01, new OnResultListener<BindAccountOrder>()
        {
            @Override
            public void onResult(BindAccountOrder object)
            {
                mBindAccountOrder = object;
                if (type == PayType.ALIPAY)
                {
                    startAliPay();
                } else if (type == PayType.WECHAT)
                {
                    startWXPay();
                }
            }

            @Override
            public void onFailed(String resultCode)
            {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, resultCode);
            }
        });
    }

    /**
     * Does nothing without an order. payV2 blocks until the payment ends, so it runs on a new
     * thread and its result map is posted to mHandler, not handled here.
     */
    private void startAliPay()
    {
        if (mBindAccountOrder == null)
        {
            return;
        }
        Runnable payRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                PayTask alipay = new PayTask(BindAccountInfoActivity.this);
                Map<String, String> result = alipay.payV2(mBindAccountOrder.getOrderInfo(), true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The order's info is parsed into WXPayInfo and passed to WXPayManager; only the failure
     * callback is handled here, showing a toast.
     */
    private void startWXPay()
    {
        WXPayInfo mWXPayInfo = installWXPayInfo();

        WXPayManager.getInstance().pay(mWXPayInfo, new WXPayManager.WXPayCallback()
        {
            @Override
            public void onPayFailed(int status)
            {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付失败");
            }
        });
    }

    /**
     * For WeChat orders the order info is read as JSON and mapped by Gson onto WXPayInfo. For
     * Alipay the same field is passed to payV2 as it stands.
     */
    private WXPayInfo installWXPayInfo()
    {
        Gson gson = new Gson();

        WXPayInfo wxPayInfo = gson.fromJson(mBindAccountOrder.getOrderInfo(), WXPayInfo.class);


        return wxPayInfo;
    }

    /**
     * Click handling is registered for the three buttons, and the pay-type list is created before
     * any fetch can reach showDialog. Then the initial account list is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.bind_account_info_bind_btn, R.id.bind_account_info_change_account_btn, R.id.bind_account_info_cancel_account_btn);
        mPayTypeItems = new ArrayList<>();
        getBindAccountList();
    }

    /**
     * Does nothing when no card is known. On success it reloads the account list so the view
     * switches layout, and posts NeedToRefresh for other subscribers.
     */
    public void reqUnbindAccount()
    {
        if (mBankCard == null)
        {
            return;
        }
        mModelDelegate.reqUnbindAccount(this, mBankCard, new OnResultListener<SuccessNoneBean>()
        {
            @Override
            public void onResult(SuccessNoneBean object)
            {
                getBindAccountList();
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "取消绑定成功");
            }

            @Override
            public void onFailed(String resultCode)
            {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, resultCode);
            }
        });
    }

    /**
     * Only the positive button calls reqUnbindAccount; the negative button has no listener.
     */
    private void showUnbindAccountDialog()
    {
        new MoonBoxAlertDialog.Builder()
                .setTitle("解绑提现账户")
                .setMessage("是否解绑提现账户？")
                .setPositiveButton("解  绑", new MoonBoxAlertDialog.ButtonClickListener()
                {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View view)
                    {
                        reqUnbindAccount();
                    }
                })
                .setNegativeButton("取  消", null)
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getName());
    }

    /**
     * Pay types are fetched from the server on every tap, and the reply goes straight to
     * showDialog.
     */
    private void getPayTypes()
    {
        mModelDelegate.reqPayTypes(this, new OnResultListener<SupportBanks>()
        {
            @Override
            public void onResult(SupportBanks object)
            {
                showDialog(object);
            }

            @Override
            public void onFailed(String resultCode)
            {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, resultCode);
            }
        });
    }

    /**
     * Each bank item becomes a PayTypeItem whose payType holds the bank code, for example a code
     * "ALIPAY" later maps to PayType.ALIPAY in OnItemClick.
     */
    public void showDialog(SupportBanks supportBanks)
    {
        if (mPayTypeItems.size() <= 0)
        {
            for (SupportBanks.BankItem payTypeItem : supportBanks.getItems())
            {
                CollectOrderInfo.PayTypeItem item = new CollectOrderInfo.PayTypeItem();
                item.setIcon(payTypeItem.getBankIconUrl());
                item.setPayType(payTypeItem.getBankCode());
                item.setName(payTypeItem.getBankName());
                mPayTypeItems.add(item);
            }
        }
        mListAdapter = new PayTypesAdapter();
        mListAdapter.setPayTypes(mPayTypeItems);
        mListAdapter.setOnItemClickListener(this);
        if (mListChoseDialog == null)
        {
            mListChoseDialog = new ListChoseDialog
                    .Builder<>()
                    .setTitle("选择绑定支付方式")
                    .setAdapter(mListAdapter)
                    .setHint(getString(R.string.bind_account_info_pay_hint))
                    .build();
        }
        // Keeps a second tap from showing the same dialog fragment again while it is already on
        // screen.
        if (!mListChoseDialog.isShowing())
        {
            mListChoseDialog.show(getSupportFragmentManager(), "ListChoseDialog");
        }
    }

    /**
     * position indexes mPayTypeItems in adapter order. The stored code must equal a PayType
     * constant name, or valueOf throws IllegalArgumentException. The dialog is dismissed before
     * the bind request starts.
     */
    @Override
    public void OnItemClick(int position, View view)
    {
        payType = PayType.valueOf(mPayTypeItems.get(position).payType);
        mListChoseDialog.dismiss();
        bindAccount(payType);
    }

    /**
     * Opens CommonSuccessActivity with a success flag, type 1, the title "Account binding" and the
     * tip "Account bound successfully". The intent is handed to Go.startActivityAndFinishSelf.
     */
    public void goSuccess()
    {
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        intent.putExtra("success_type", 1);
        intent.putExtra("is_success", true);
        intent.putExtra("success_title_tips", "账户绑定成功");
        intent.putExtra("success_title", "账户绑定");
        Go.startActivityAndFinishSelf(this, intent);
    }
}
