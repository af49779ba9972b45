/*
 * Shows the confirmation page after a box appointment is made. On create it asks the model for the
 * appointment result, which fills the view and map, and starts location updates whose latest fix
 * becomes the navigation start point. Tapping the info area offers navigation to the station. The
 * "more" button opens a drop-down with cancel and hotline actions. Cancelling loads the reasons,
 * shows them in a single-choice dialog with the first one pre-selected, and on confirm posts the
 * chosen reason and opens the cancellation-success screen. The activity's lifecycle callbacks
 * forward to the view's map methods.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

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
import com.weldatra.basics.utils.Go;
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
import com.weldatra.qhkdbox.entity.SubscribeNetStation;
import com.weldatra.qhkdbox.entity.SubscribeProduct;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.utils.LocationHelper;
import com.weldatra.qhkdbox.utils.MapUtil;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(viewDelegate = MakeBoxAppointmentSuccessView.class, modelDelegate = MakeBoxAppointmentSuccessModel.class)
public class MakeBoxAppointmentSuccessActivity extends ActivityPresenterDelegate<MakeBoxAppointmentSuccessModel, MakeBoxAppointmentSuccessView>
        implements View.OnClickListener, CustomPopupWindow.ChildViewListener, BottomSheetTextItemDialog.TextItemClickListener {

    private boolean mFinish;
    private boolean mGoMain;

    private CustomPopupWindow mPopupWindow;
    private List<CancelCollect> mCancelCollects;
    private ListChoseDialog mAlertDialog;
    private CancelCollectAdapter mCancelCollectAdapter;
    /**
     * The reason that will be sent on confirm. initDialog sets it to the first reason and each
     * item tap replaces it. An empty reason list leaves it unchanged, which is null on first use.
     */
    private String mReasonStr;

    /**
     * Null until the result request succeeds. It is passed on to the cancellation-success screen,
     * so it is still null there if cancel succeeds before the result arrives.
     */
    private SubscribeNetStation mSubscribeNetStation;

    /**
     * Navigation start point. Every location update overwrites it, and onClick may fill it from
     * stored preferences. Only the Baidu branch of onTextItemClick needs it.
     */
    private LatLng origin;
    /**
     * Navigation target, built from the result's station coordinates. While it is null, onClick
     * shows an error instead of the map choice.
     */
    private LatLng destination;
    private MapUtil mapUtil;
    private LocationHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoMain = getIntent().getBooleanExtra("goMain", true);
        mFinish = getIntent().getBooleanExtra("finish", false);

        // The map view needs the saved state before refreshMap later calls getMap on it.
        mViewDelegate.onMapCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.make_box_appointment_success_info_container_ll, R.id.make_box_appointment_success_more_fl);
        // An empty list is given to the view first so that its adapter and backing list exist
        // before refreshPageDatas clears and refills that list.
        List<SubscribeProduct> list = new ArrayList<>();
        mViewDelegate.setProductDatas(list);
        // Runs asynchronously, so the result may arrive before or after the first location fix.
        getMakeAppointmentResult();

        mapUtil = new MapUtil();

        // 定位
        locationHelper = new LocationHelper(MakeBoxAppointmentSuccessActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Each update replaces the previous origin, so the most recent fix is the one
                // used.
                origin = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }, true);
        locationHelper.startLocation();
    }

    public void getMakeAppointmentResult() {
        mModelDelegate.reqMakeAppointmentResult(this, new OnResultListener<SubscribeNetStation>() {
            @Override
            public void onResult(SubscribeNetStation bean) {
                mSubscribeNetStation = bean;
                // The same station coordinates also centre the camera and place the marker in
                // refreshMap.
                destination = new LatLng(mSubscribeNetStation.lat, mSubscribeNetStation.lon);
                // When the view delegate is gone, only the UI refresh is skipped; the station and
                // destination are still kept.
                if (mViewDelegate != null) {
                    mViewDelegate.refreshPageDatas(bean);
                    mViewDelegate.refreshMap(bean);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_box_appointment_success_more_fl:
                showDownPop(v);
                break;

            case R.id.make_box_appointment_success_info_container_ll:
                // Without a fix, the stored coordinates are used, if any are stored; without
                // either there is no start point for Baidu navigation.
                if (origin == null) {
                    String lat = SpUtils.getString(this, "sp_lat");
                    String lon = SpUtils.getString(this, "sp_lon");
                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                        // Stored strings are parsed with Double.parseDouble, so they must hold
                        // plain decimal numbers.
                        origin = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                    }
                }
                // Checked after the origin fallback because a missing destination blocks both map
                // apps, while a missing origin blocks only Baidu.
                if (destination == null) {
                    ToastUtils.showCommonToastFromBottom(this, "请求数据异常，,请退出界面重试");
                    return;
                }
                showMapDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 此页面屏蔽返回键
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewDelegate.onMapPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewDelegate.onMapResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewDelegate.onMapSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map and activity are torn down, so no more fixes reach
        // origin after destroy.
        locationHelper.stopLocation();
        locationHelper.onDestroy();
        mViewDelegate.onMapDestroy();
        super.onDestroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 呼出更多的操作
    ///////////////////////////////////////////////////////////////////////////

    private void showDownPop(View v) {
        // The early return stops a second drop-down while one is showing. The popup is built once
        // on first use and then reused.
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;

        if (mPopupWindow == null) {
            mPopupWindow = new CustomPopupWindow.Builder(this)
                    .setLayoutId(R.layout.popupwindow_box_more)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setChildViewListener(this)
                    .setOutsideTouchable(true)
                    .create();
        }
        mPopupWindow.showAsDropDown(v);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Receives the popup's content view through the ChildViewListener registered in
        // showDownPop. Each action dismisses the popup before starting its own dialog or request.
        view.findViewById(R.id.popupwindow_box_more_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                getCancelReason();
            }
        });

        view.findViewById(R.id.popupwindow_box_more_contact_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                showDialHotLineDialog();
            }
        });
    }

    private void showDialHotLineDialog() {
        // The formatted number is only for the message; dialHotLine uses the raw digits in the
        // tel: URI.
        String phone = FormatUtils.formatMobileNumber("4000000000");
        new MoonBoxAlertLevelDialog.Builder()
                .setMessage("客服热线：" + phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View button) {
                        dialHotLine();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    // 拨打热线
    @CheckPermission(finish = false, permissions = Manifest.permission.CALL_PHONE, message = R.string.get_phone_message_failed)
    private void dialHotLine() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 取消预约
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取取消原因
     */
    private void getCancelReason() {
        mModelDelegate.getCancelReason(this, new OnResultListener<CancelReason>() {
            @Override
            public void onResult(CancelReason bean) {
                // The server's reason list becomes the dialog rows; a failure only shows a toast
                // and no dialog.
                initDialog(bean.contents);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, errorMsg);
            }
        });
    }

    private void initDialog(List<CancelReason.Item> items) {
        // Rebuilt on every opening, so an earlier selection is discarded and the first reason is
        // checked again.
        mCancelCollects = new ArrayList<>();
        // Only index 0 starts checked and seeds the reason. For reasons [A, B, C], A is checked
        // and mReasonStr is A until another row is tapped.
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                mCancelCollects.add(new CancelCollect(items.get(i).content, true));
                mReasonStr = items.get(0).content;
            } else {
                mCancelCollects.add(new CancelCollect(items.get(i).content, false));
            }
        }
        mCancelCollectAdapter = new CancelCollectAdapter();
        mCancelCollectAdapter.setCollects(mCancelCollects);
        mCancelCollectAdapter.setOnItemClickListener(new CancelCollectAdapter.CancelCollectClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Moves the check mark to the tapped row and makes that row's text the reason to
                // send, so confirm uses the last row tapped.
                mCancelCollectAdapter.setItemChecked(position);
                mReasonStr = mCancelCollects.get(position).getContent();
            }
        });

        mAlertDialog = new ListChoseDialog.Builder<>().setTitle("取消预约").setAdapter(mCancelCollectAdapter)
                .setConfirmButton("确认取消", new ListChoseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View button) {
                        cancelCollect();
                    }
                })
                .build();
        mAlertDialog.show(getSupportFragmentManager(), ListChoseDialog.class.getName());
    }

    private void cancelCollect() {
        // Catches an empty reason list or an empty first reason before any request is sent.
        if (TextUtils.isEmpty(mReasonStr)) {
            ToastUtils.showCommonToastFromBottom(this, "请选择取消预约原因");
            return;
        }
        mModelDelegate.cancel(this, mReasonStr, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean bean) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, "取消预约成功");
                Intent intent = new Intent(MakeBoxAppointmentSuccessActivity.this, CancelAppointmentSuccessActivity.class);
                intent.putExtra("subscribe_netstation", mSubscribeNetStation);
                Go.startActivityAndFinishSelf(MakeBoxAppointmentSuccessActivity.this, intent);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, errorMsg);
            }
        });
    }

    private void showMapDialog() {
        List<String> list = new ArrayList<>();
        // The order matters: onTextItemClick treats position 0 as Baidu and position 1 as AMap.
        list.add("百度地图");
        list.add("高德地图");
        BottomSheetTextItemDialog.newInstance(list, this).show(getSupportFragmentManager(), BottomSheetTextItemDialog.class.getSimpleName());
    }

    @Override
    public void onTextItemClick(DialogFragment dialog, String text, int position) {
        // The sheet is dismissed first, whichever row was chosen.
        dialog.dismiss();
        switch (position) {
            case 0:
                // Only Baidu navigation needs a start point; the AMap call takes just the
                // destination.
                if (origin == null) {
                    ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, "定位失败，请稍后重试");
                    break;
                }
                // A false return from either navigation helper is reported as the app not being
                // installed.
                if (!mapUtil.naviBaiduMap(MakeBoxAppointmentSuccessActivity.this, origin, destination)) {
                    ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, "未安装百度地图，请安装后重试");
                }
                break;
            case 1:
                if (!mapUtil.naviGaoDeMap(MakeBoxAppointmentSuccessActivity.this, destination)) {
                    ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, "未安装高德地图，请安装后重试");
                }
                break;
            default:
                break;
        }
    }
}
