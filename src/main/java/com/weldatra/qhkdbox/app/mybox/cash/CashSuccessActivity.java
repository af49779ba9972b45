/*
 * Drives the page shown after a cash-out request. It loads the CashResult, tracks the user's
 * position, and offers three actions: navigation to the result's station, cancelling the request,
 * or calling a hotline. onCreate fetches the result, which sets destination, starts location
 * updates, which set origin, and posts NeedToRefresh. A tap on the container opens a map chooser
 * that routes through MapUtil, and the more button opens a popup leading to the cancel-reason
 * dialog or the dial dialog. A confirmed cancel sends the chosen reason and closes the page on
 * success, and each lifecycle callback is forwarded to the view's map.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.adapter.CancelCollectAdapter;
import com.weldatra.qhkdbox.app.popup.CustomPopupWindow;
import com.weldatra.qhkdbox.dialog.BottomSheetTextItemDialog;
import com.weldatra.qhkdbox.dialog.ListChoseDialog;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.CancelCollect;
import com.weldatra.qhkdbox.entity.CancelReason;
import com.weldatra.qhkdbox.entity.CashResult;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.utils.LocationHelper;
import com.weldatra.qhkdbox.utils.MapUtil;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = CashSuccessModel.class, viewDelegate = CashSuccessView.class)
public class CashSuccessActivity extends ActivityPresenterDelegate<CashSuccessModel, CashSuccessView> implements View.OnClickListener, CustomPopupWindow.ChildViewListener, BottomSheetTextItemDialog.TextItemClickListener {

    /**
     * Cancel-reason dialog, rebuilt on every successful fetch of reasons.
     */
    private ListChoseDialog mAlertDialog;
    private CancelCollectAdapter mCancelCollectAdapter;
    /**
     * Rows of that dialog; indexes match the adapter positions passed to onItemClick.
     */
    private List<CancelCollect> mCancelCollects;
    /**
     * Created on the first tap of the more button and reused afterwards.
     */
    private CustomPopupWindow mPopupWindow;
    private CashResult mCashResult;
    private LocationHelper locationHelper;
    /**
     * User position. It stays null until the first location callback, unless a container tap fills
     * it from saved coordinates.
     */
    private LatLng origin;
    /**
     * Station position from the loaded CashResult; it stays null until reqCashResult succeeds, and
     * the map chooser is refused while it is null.
     */
    private LatLng destination;
    private MapUtil mapUtil;

    /**
     * Reason to send when cancelling. It is set to the first reason when the dialog is built and
     * replaced by each row tap.
     */
    private String mReasonStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state to the view's map before any other setup. The rest of the map
        // lifecycle is forwarded from onResume, onPause, onSaveInstanceState and onDestroy.
        mViewDelegate.onMapCreate(savedInstanceState);
        // One listener serves both ids; onClick tells them apart by view id.
        mViewDelegate.setOnClickListener(this, R.id.cash_success_more_fl, R.id.cash_success_container_ll);
        mapUtil = new MapUtil();
        // The request completes later through its listener, so destination is still null when
        // onCreate returns.
        getData();

        // Every update overwrites origin, so navigation uses the most recent fix.
        locationHelper = new LocationHelper(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                origin = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }, true);
        locationHelper.startLocation();


        // Notifies RxBus subscribers with NeedToRefresh as soon as the page opens; the same event
        // is posted again after a successful cancel.
        RxBus.getInstance().post(new NeedToRefresh());
    }

    private void getData() {
        mModelDelegate.reqCashResult(this, new OnResultListener<CashResult>() {
            @Override
            public void onResult(CashResult cashResult) {
                mCashResult = cashResult;
                // The station's lat and lon become the navigation target; a result without a
                // station would throw here.
                destination = new LatLng(cashResult.station.lat, cashResult.station.lon);

                // The view is refreshed only when the delegate is non-null; the fields above are
                // set either way.
                if (mViewDelegate != null)
                    mViewDelegate.refreshDatas(cashResult);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, msg);
            }
        });
    }


    private void showMapDialog() {
        // Order matters, because onTextItemClick maps position 0 to naviBaiduMap and position 1 to
        // naviGaoDeMap.
        List<String> mapList = new ArrayList<> ();
        mapList.add("百度地图");
        mapList.add("高德地图");

        // Taps in this dialog come back to onTextItemClick on this activity.
        BottomSheetTextItemDialog.newInstance(mapList, this).show(getSupportFragmentManager(), BottomSheetTextItemDialog.class.getSimpleName());
    }

    private void showDownPop(View view) {

        // A tap while the popup is already showing does nothing, rather than showing it again.
        if (mPopupWindow != null && mPopupWindow.isShowing())
            return;
        // Built once, with this activity as child-view listener, so getChildView is where the
        // popup's two items get their handlers.
        if (mPopupWindow == null) {
            mPopupWindow = new CustomPopupWindow.Builder(this).setLayoutId(R.layout.popupwindow_cash_more).setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown).setChildViewListener(this)
                    .setOutsideTouchable(true).create();
        }
        mPopupWindow.showAsDropDown(view);
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Both items dismiss the popup before acting, so it does not stay open over the dialog
        // that follows.
        view.findViewById(R.id.popupwindow_cash_more_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

                getCancelReason();
            }
        });
        view.findViewById(R.id.popupwindow_cash_more_contact_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

                showDialHotLineDialog();
            }
        });
    }

    private void getCancelReason() {
        mModelDelegate.getCancelReason(this, new OnResultListener<CancelReason>() {
            @Override
            public void onResult(CancelReason cancelReason) {
                // Each successful fetch rebuilds the dialog from the returned reason list.
                initDialog(cancelReason.contents);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, msg);
            }
        });
    }

    private void initDialog(List<CancelReason.Item> contents) {
        mCancelCollects = new ArrayList<>();
        // The first reason starts checked and selected, so confirming without a tap cancels with
        // it. For reasons [A, B, C], A is checked and mReasonStr is A. An empty list adds no rows
        // and leaves mReasonStr as it was.
        for (int i = 0; i < contents.size(); i++) {
            if (i == 0) {
                mCancelCollects.add(new CancelCollect(contents.get(i).content, true));
                mReasonStr = contents.get(i).content;
            } else
                mCancelCollects.add(new CancelCollect(contents.get(i).content, false));
        }
        mCancelCollectAdapter = new CancelCollectAdapter();
        mCancelCollectAdapter.setCollects(mCancelCollects);
        mCancelCollectAdapter.setOnItemClickListener(new CancelCollectAdapter.CancelCollectClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Moves the check to the tapped row and reads the reason from the same list the
                // adapter shows, so positions line up.
                mCancelCollectAdapter.setItemChecked(position);
                mReasonStr = mCancelCollects.get(position).getContent();
            }
        });
        mAlertDialog = new ListChoseDialog.Builder<>()
                .setTitle("取消兑现")
                .setAdapter(mCancelCollectAdapter)
                .setConfirmButton("确认取消", new ListChoseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialogFragment, View view) {
                        cancelCash();
                    }
                })
                .build();
        // Each call shows a new dialog instance, tagged with the dialog's class name.
        mAlertDialog.show(getSupportFragmentManager(), ListChoseDialog.class.getName());
    }

    private void cancelCash() {
        // Stops when no reason is set or it is empty, for instance when the server sent no
        // reasons; no request is made then.
        if (TextUtils.isEmpty(mReasonStr)) {
            ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, "请选择取消兑现原因");
            return;
        }

        mModelDelegate.cancelCash(this, mReasonStr, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                // The cash-out state has changed, so the refresh event goes out again before the
                // page finishes.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, "取消兑现成功");
                finish();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, msg);
            }
        });
    }

    private void showDialHotLineDialog() {
        // The formatted number is only displayed; dialHotLine builds its tel: URI from the same
        // raw digits, so both literals must change together.
        String num = FormatUtils.formatMobileNumber("4000000000");
        new MoonBoxAlertLevelDialog.Builder()
                .setMessage("客服热线：" + num)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View view) {
                        dialHotLine();
                    }
                }).build().show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    @CheckPermission(permissions = {Manifest.permission.CALL_PHONE}, finish = false, message = R.string.moon_no_call_phone_permission_error)
    private void dialHotLine() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cash_success_container_ll) {
            // Without a fix yet, the last saved coordinates are used, if any were saved.
            if (origin == null) {
                // Coordinates are stored as strings and parsed with parseDouble, which throws on a
                // non-numeric value.
                String savedLat = SpUtils.getString(this, "sp_lat");
                String savedLon = SpUtils.getString(this, "sp_lon");
                if (!TextUtils.isEmpty(savedLat) && !TextUtils.isEmpty(savedLon))
                    origin = new LatLng(Double.parseDouble(savedLat), Double.parseDouble(savedLon));
            }
            // destination comes only from a successful reqCashResult; without it there is no
            // target, so the user is asked to reopen the page.
            if (destination == null) {
                ToastUtils.showCommonToastFromBottom(this, "请求数据异常,请退出界面重试");
                return;
            }

            showMapDialog();

        } else if (v.getId() == R.id.cash_success_more_fl) {
            // The popup drops down anchored to the tapped more button.
            showDownPop(v);
        }
    }

    /**
     * super is not called, so the back key does nothing here; this activity closes itself only
     * through finish() after a successful cancel.
     */
    @Override
    public void onBackPressed() {
        //此界面屏蔽back事件
    }

    @Override
    public void onTextItemClick(DialogFragment dialog, String text, int position) {
        dialog.dismiss();

        // Every break sets a message, which is shown once after the switch; paths that succeed
        // return without a toast.
        String msg = "";

        switch (position) {
            case 0:
                // Baidu navigation needs a start point, which is missing without any location.
                if (origin == null) {
                    msg = "定位失败，请稍后重试";
                    break;
                }
                // A false result is reported as the app not being installed; true means navigation
                // started.
                boolean result = mapUtil.naviBaiduMap(this, origin, destination);
                if (!result) {
                    msg = "未安装百度地图，请安装后重试";
                    break;
                } else
                    return;
            // result is declared in case 0 and reused here, since switch cases share one scope.
            // This call takes only destination, so it works even while origin is null.
            case 1:
                result = mapUtil.naviGaoDeMap(this, destination);
                if (!result) {
                    msg = "未安装高德地图，请安装后重试";
                    break;
                } else
                    return;
            // Any other position is ignored.
            default:
                return;
        }

        ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, msg);
    }

    /**
     * 生命周期方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes after the activity does, and onPause below likewise pauses it after
        // super.
        mViewDelegate.onMapResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewDelegate.onMapPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewDelegate.onMapSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Location updates stop and are released first, then the map is destroyed, and
        // super.onDestroy runs last.
        locationHelper.stopLocation();
        locationHelper.onDestroy();

        mViewDelegate.onMapDestroy();
        super.onDestroy();
    }

}
