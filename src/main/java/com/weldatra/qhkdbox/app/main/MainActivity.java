/*
 * Main screen that loads account data and sends taps to the work screens. It fetches account info
 * through MainModel.reqAccountInfo in two ways. One shows a progress indicator, used on the first
 * load and on pull-to-refresh; the other is silent, used on later resumes and NeedToRefresh bus
 * events. Both store the result in CacheDataManager and redraw through refreshPageData. The
 * isRefresh flag decides whether the indicator shows, and the bus subscription made in onCreate is
 * released in onDestroy.
 */
package com.weldatra.qhkdbox.app.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.box.OpenBoxActivity;
import com.weldatra.qhkdbox.app.collect.CollectActivity;
import com.weldatra.qhkdbox.app.collect.CollectWithRfidActivity;
import com.weldatra.qhkdbox.app.collect.SendBatchActivity;
import com.weldatra.qhkdbox.app.delivery.BatchManageActivity;
import com.weldatra.qhkdbox.app.delivery.DeliveryActivity;
import com.weldatra.qhkdbox.app.delivery.DeliveryModel;
import com.weldatra.qhkdbox.app.delivery.DeliveryWithRfidActivity;
import com.weldatra.qhkdbox.app.order.record.OrderRecordsActivity;
import com.weldatra.qhkdbox.app.receive.BatchReceiveActivity;
import com.weldatra.qhkdbox.app.shopping.ProductListActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.aspect.data.CheckAccountInfo;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.entity.RxBusEntity.RefreshAccountInfo;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.view.ptr.PtrCanDoRefreshHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Pairs this presenter with MainModel and MainView, the types of mModelDelegate and mViewDelegate
 * used below.
 */
@MVPRouter(modelDelegate = MainModel.class, viewDelegate = MainView.class)
public class MainActivity extends ActivityPresenterDelegate<MainModel, MainView>
        implements View.OnClickListener {
    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    /**
     * True only while a pull-to-refresh request runs: it makes getAccountInfoAndShowProgress pass
     * progress=false, and that request's onComplete resets it.
     */
    private boolean isRefresh;
    private DeliveryModel deliveryModel = null;
    /**
     * Lets the first onResume load with the progress indicator; every later resume reloads
     * silently.
     */
    private boolean isFirstLoad = true;
    public final static int ONE_CAPTURE_REQUEST = 101;
    public static final String BIND_LOCK = "BindLock";
    // Menu ids; the position of an id selects the action in onMenuItemClick
    private String[] menuArray = new String[]{"send", "receive", "packageSend", "packageReceive", "packageManage",
            "rfidSend", "rfidReceive", "rfidPackageSend", "rfidPackageReceive", "payOpenBox", "payRecords"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is keyed by this activity, which is the key unregisterRefreshRxBus
        // releases.
        registerRefreshRxBus();

        deliveryModel = new DeliveryModel();
        // Written on every creation of this screen, so the flag stays false once the main screen
        // has been shown.
        SpUtils.putBoolean(this, "sp_first_use", false);
        mViewDelegate.setOnClickListener(this, R.id.activity_main_qrcode_iv, R.id.tv_protocol);
        mViewDelegate.setMenuRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRescueMobileDialog();
            }
        });
        mViewDelegate.setMenuMoreItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewDelegate.openMenu();
            }
        });
        // On startup this request and the one from the first onResume both run, and both show the
        // progress indicator.
        getAccountInfoAndShowProgress();
        mViewDelegate.setPtrHandler(new PtrCanDoRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Set before the call so the request goes out without the progress indicator; the
                // pull header stays open until onComplete calls refreshComplete.
                isRefresh = true;
                getAccountInfoAndShowProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so bus events stop reaching this activity as it is torn
        // down.
        unregisterRefreshRxBus();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
            getAccountInfoAndShowProgress();
        }else
            getAccountInfoSilently();
    }

    /**
     * Copies each account field into the view. A callback with null data, or one that arrives when
     * the view delegate is null, changes nothing.
     */
    public void refreshPageData(AccountInfo accountInfo) {
        if (accountInfo != null && mViewDelegate != null) {
            mViewDelegate.loadHeadImage(accountInfo.getPortraitIconUrl());
            mViewDelegate.setCollectAndDeliveryCount(accountInfo.getTodayCollectNum(), accountInfo.getTodayDeliveryNum());
            mViewDelegate.setNameView(accountInfo.getName());
            mViewDelegate.setMenuPageData(accountInfo);
            mViewDelegate.setMobileVew(accountInfo.getMobile());
            mViewDelegate.setAddressView(accountInfo.getCompany());
            mViewDelegate.setNetName(accountInfo.getNet());
            mViewDelegate.notifyProperty(accountInfo.getProperty());
        }
    }

    private void getAccountInfoAndShowProgress() {
        // !isRefresh: normal loads show the progress indicator, while pull-to-refresh loads do
        // not.
        mModelDelegate.reqAccountInfo(this, !isRefresh, new OnResultListener<AccountInfo>() {
            @Override
            public void onResult(AccountInfo accountInfo) {
                CacheDataManager.getInstance().setAccountInfo(accountInfo);
                refreshPageData(accountInfo);
            }

            @Override
            public void onFailed(String errorDesc) {
                ToastUtils.showCommonToastFromBottom(MainActivity.this, errorDesc);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Resets the flag for the next pull and closes the pull header; refreshComplete is
                // skipped if the view delegate is already null.
                isRefresh = false;
                if (mViewDelegate != null)
                    mViewDelegate.refreshComplete();
            }
        });
    }


    /**
     * Sends the same request without the progress indicator and never calls refreshComplete; on
     * success it also broadcasts the new data.
     */
    private void getAccountInfoSilently() {
        mModelDelegate.reqAccountInfo(this, false, new OnResultListener<AccountInfo>() {
            @Override
            public void onResult(AccountInfo accountInfo) {
                applyAccountInfo(accountInfo);
            }

                @Override
            public void onFailed(String errorDesc) {
                ToastUtils.showCommonToastFromBottom(MainActivity.this, errorDesc);
            }

        });
    }

    /**
     * The cache is set before RefreshAccountInfo is posted, so a subscriber that reads
     * CacheDataManager sees the new data. The posted type is not NeedToRefresh, so this post does
     * not trigger this activity's own subscription again.
     */
    private void applyAccountInfo(AccountInfo accountInfo) {
        CacheDataManager.getInstance().setAccountInfo(accountInfo);
        refreshPageData(accountInfo);
        RxBus.getInstance().post(new RefreshAccountInfo(accountInfo));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_qrcode_iv:
                toOpenBox();
                break;
            case R.id.tv_protocol:
                goProtocol();
                break;
            default:
                break;
        }


    }

    /**
     * Opens WebActivity, passing the page title and address as the webTitle and webUrl extras.
     */
    private void goProtocol() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webTitle", "用户协议与隐私政策");
        intent.putExtra("webUrl", "http://app.company.example/static/license/privacy.html");
        Go.startActivity(this, intent);
    }

    private void toOpenBox() {
        Intent intent = new Intent(this, OpenBoxActivity.class);
        startActivity(intent);
    }

    /**
     * Finds the position of menuId in menuArray and switches on it. For example, "rfidPackageSend"
     * sits at position 7 and opens SendBatchActivity with type "rfid", while "packageSend" at
     * position 2 opens the same screen with "scan". An unknown id leaves ordinal at -1, which
     * matches no case, so nothing happens. menuId must not be null, because equals is called on
     * it.
     */
    public void onMenuItemClick(String menuId) {
        int ordinal = -1;
        for (int i = 0; i < menuArray.length; i++) {
            if (menuId.equals(menuArray[i])) {
                ordinal = i;
                break;
            }
        }

        // Case numbers must follow the order of menuArray; if the array is reordered alone, taps
        // open the wrong screens.
        switch (ordinal) {
            case 0:
                goCollectExpress();
                break;
            case 1:
                goDeliveryExpress();
                break;
            case 2:
                goPackageSend("scan");
                break;
            case 3:
                goPackageReceive("scan");
                break;
            case 4:
                goPackageManage("scan");
                break;
            case 5:
                goSendRfid();
                break;
            case 6:
                goReceiveRfid();
                break;
            case 7:
                goPackageSend("rfid");
                break;
            case 8:
                goPackageReceive("rfid");
                break;
            case 9:
                goPayOpenBox();
                break;
            case 10:
                goPayRecords();
                break;
        }
    }

    private void goPayRecords() {
        Intent intent = new Intent(this, OrderRecordsActivity.class);
        startActivity(intent);
    }

    public void goPayOpenBox() {
        Intent intent = new Intent(this, ProductListActivity.class);
        startActivity(intent);
    }

    public void goReceiveRfid() {
        Intent intent = new Intent(this, DeliveryWithRfidActivity.class);
        startActivity(intent);
    }

    public void goSendRfid() {
        Intent intent = new Intent(this, CollectWithRfidActivity.class);
        startActivity(intent);
    }


    /**
     * type goes into the "type" extra, "scan" or "rfid" from onMenuItemClick, so the target screen
     * knows which menu variant opened it.
     */
    private void goPackageSend(String type) {
        Intent intent = new Intent(this, SendBatchActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    private void goPackageReceive(String type) {
        Intent intent = new Intent(this, BatchReceiveActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void goPackageManage(String type) {
        Intent intent = new Intent(this, BatchManageActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @CheckAccountInfo(refreshData = true)
    private void goCollectExpress() {
        Intent intent = new Intent(this, CollectActivity.class);
        startActivity(intent);
    }

    @CheckAccountInfo(refreshData = true)
    private void goDeliveryExpress() {
        Intent intent = new Intent(this, DeliveryActivity.class);
        startActivity(intent);
    }

    public void closeMenu() {
        if (mViewDelegate != null) {
            mViewDelegate.closeMenu();
        }
    }


    /**
     * Lets code outside this activity listen to the side menu; the call is ignored once the view
     * delegate is null.
     */
    public void addDrawerListener(DrawerLayout.DrawerListener listener) {
        if (mViewDelegate != null)
            mViewDelegate.addDrawerListener(listener);
    }

    /**
     * Each NeedToRefresh posted on the bus triggers a silent reload, and events are observed on
     * the main thread, so the reload and the view updates run there. In RxJava an error ends the
     * subscription. After the error toast, no further events are handled, because the subscription
     * is made only in onCreate.
     */
    private void registerRefreshRxBus() {
        RxBus.getInstance().addSubscription(this,
                RxBus.getInstance()
                        .toObservable(NeedToRefresh.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NeedToRefresh>() {
                                       @Override
                                       public void call(NeedToRefresh refresh) {
                                           getAccountInfoSilently();
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           if (throwable != null)
                                               ToastUtils.showCommonToastFromBottom(MainActivity.this, throwable.getMessage());
                                       }
                                   }
                        )
        );
    }

    private void unregisterRefreshRxBus() {
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * The negative button gets no listener, and the positive one calls dialSOSMobile. The dialog
     * is shown under its class name as the fragment tag.
     */
    private void showRescueMobileDialog() {
        new MoonBoxAlertLevelDialog.Builder()
                .setMessage("救援电话：" + "000-00000000")
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialogFragment, View v) {
                        dialSOSMobile();
                    }
                }).build().show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    @CheckPermission(
            permissions = {Manifest.permission.CALL_PHONE},
            message = R.string.must_call_phone_permission,
            finish = false
    )
    private void dialSOSMobile() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:000-00000000"));
        startActivity(intent);
    }
}
