/*
 * Start screen that gates the app on five runtime permissions, then gets a location fix, stores it
 * in shared preferences, asks the server for version info and routes onward. Control runs
 * onCreate, the permission request, getLocation, onLocationChanged, checkUpdate and handleUpdate.
 * That chain ends in goNext, a maintenance dialog, or a forced download whose progress arrives by
 * local broadcast. When permissions are refused, handPermissions offers app settings and onResume
 * restarts the chain once all are granted; a non-null mDialog marks that settings were offered.
 */
package com.weldatra.qhkdbox.app.launcher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.app.login.LoginActivity;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.app.splash.SplashTimeTaskActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.dialog.PlainTextDialog;
import com.weldatra.qhkdbox.entity.Update;
import com.weldatra.qhkdbox.utils.LocationHelper;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;
import com.weldatra.qhkdbox.utils.UpdateManager;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(
        modelDelegate = LauncherModel.class,
        viewDelegate = LauncherView.class
)
public class LauncherActivity extends ActivityPresenterDelegate<LauncherModel, LauncherView> implements AMapLocationListener {
    private MoonBoxAlertDialog mDialog;
    /**
     * Request code that ties onRequestPermissionsResult to the request made in onCreate.
     */
    private static final int REQID = 1000;
    private LocationHelper mLocationHelper;
    private double mLatitude;
    private double mLongitude;
    private String mAddress;
    private String province;
    private String city;
    private String cityCode;
    /**
     * Service intent returned by the forced download; kept so onDestroy can stop that service.
     */
    private Intent mService;
    /**
     * Receives in-app download progress broadcasts; it is only registered between onResume and
     * onPause.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.weldatra.moonbox.update_progress")) {
                if (mViewDelegate != null) {
                    float progress = intent.getFloatExtra("progress", 0);
                    mViewDelegate.updateProgress(progress);
                    // Only a value exactly equal to 100 closes the launcher; lower values just
                    // move the bar and text.
                    if (progress == 100) {
                        finish();
                    }
                }
            }
        }
    };
    /**
     * Licence address from the last update reply, passed on to the splash or login screen; it
     * stays null if the update request failed.
     */
    private String mLicenseUrl;

    //五个权限全部都是危险权限
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    //申请权限的辅助集合
    List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Rebuilt from scratch so only permissions that are still missing get requested.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            //权限没有授权**放到集合中
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // Nothing missing means the permission request is skipped and location starts at once.
        if (mPermissionList.isEmpty()) {
            //说明集合中没有添加权限，也就是说说明授权了
            getLocation();
        } else {
            //请求Manifest.permission.WRITE_EXTERNAL_STORAGE等五个权限授权
            //存放请求了权限的List集合转换为数组
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), REQID);
        }
    }

    // 权限申请结果回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQID) {
            // Goes on only when every requested permission is now granted.
            if (hasAllPermissions()) {
                //进行下一步
                getLocation();
            } else {
                // Shows the settings dialog, built only the first time. It stays in mDialog so
                // onResume can carry on when the user comes back.
                handPermissions();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored, so the launcher cannot be left this way during the permission,
        // location and update steps.
        return;
    }

    @Override
    protected void onResume() {
        // Registered on every resume and removed in onPause, so progress only reaches the view
        // while the screen is in front.
        registerDownloadReceiver();
        super.onResume();
        // Back from the settings that the permission dialog opened (the dialog closes as it opens
        // them): goes on once every permission is granted.
        if (mDialog != null && hasAllPermissions()) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
            getLocation();
        }

        // Usage and device statistics are sent on every resume, not only the first.
        statistics();
    }

    private void getLocation() {
        // A new helper is made on each call. The activity is passed as both context and listener,
        // so the fix arrives in onLocationChanged.
        mLocationHelper = new LocationHelper(this, this, true);
        mLocationHelper.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterDownloadReceiver();
    }

    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.weldatra.moonbox.update_progress");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterDownloadReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location helper only if a fix was ever started.
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
            mLocationHelper.onDestroy();
        }
        // Only a forced update sets mService, so every other path skips this.
        if (null != mService) {
            stopService(mService);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix is not cached; the app goes on without it.
        if (aMapLocation.getErrorCode() != 0) {
            checkUpdate();
            return;
        }
        mLatitude = aMapLocation.getLatitude();//获取纬度
        mLongitude = aMapLocation.getLongitude();//获取经度
        mAddress = aMapLocation.getAddress();
        province = aMapLocation.getProvince();
        city = aMapLocation.getCity();
        cityCode = aMapLocation.getCityCode();
        // An empty address, province or city is stored as "未知", while an empty city code becomes
        // "". This means the first three always read back as non-empty text.
        if (TextUtils.isEmpty(mAddress)) {
            mAddress = "未知";
        }
        if (TextUtils.isEmpty(province)) {
            province = "未知";
        }
        if (TextUtils.isEmpty(city)) {
            city = "未知";
        }
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = "";
        }

        // Everything is stored as a string; latitude 31.23, for example, is saved as "31.23".
        SpUtils.putString(this, "sp_lat", String.valueOf(mLatitude));
        SpUtils.putString(this, "sp_lon", String.valueOf(mLongitude));
        SpUtils.putString(this, "sp_address", mAddress);
        SpUtils.putString(this, "sp_province", province);
        SpUtils.putString(this, "sp_city", city);
        SpUtils.putString(this, "sp_city_code", cityCode);

        // The update check runs whether or not the fix succeeded, matching the error branch above.
        checkUpdate();
    }

    private void checkUpdate() {
        //MVP:Model和View的交接面-->P
        mModelDelegate.reqUpdateVersion(this, new OnResultListener<Update>() {
            @Override
            public void onResult(Update update) {
                mLicenseUrl = update.licenseUrl;
                handleUpdate(update);
            }

            @Override
            public void onFailed(String errorMessage) {
                goNext();
            }
        });
    }

    private void handleUpdate(Update update) {
        // A maintenance reply shows a dialog that closes the app, and goNext is never called.
        if (update.maintaining) {
            handleMaintain(update);
        } else {
            //本地的版本号
            int localVersionCode = PhoneUtils.getLocalVersion(this);
            //与update中的版本号做比较
            if (update.versionCode > localVersionCode) {
                if (update.force) {
                    forceUpdate(update);
                    return;
                } else {
                    UpdateManager.getInstance().setNeedCheck(true);
                    UpdateManager.getInstance().setUpdate(update);
                }
            }
            goNext();
        }
    }

    private void forceUpdate(Update update) {
        // The progress area is shown before the download starts, so the first broadcast has a
        // visible bar to move.
        mViewDelegate.showProgress();
        mService = UpdateManager.getInstance().downloadApk(this, update, false);
    }

    private void goNext() {
        String token = mModelDelegate.getToken(this);
        Intent intent = new Intent();
        Class aClass = null;
        // Routing: without the splash flag the app goes to the splash screen, with an empty token
        // to login, and otherwise to main; only the first two receive the licence URL. For
        // example, a set flag and token "" lead to LoginActivity.
        if (!SpUtils.getBoolean(this, "sp_splash")) {
            intent.putExtra("url", mLicenseUrl);
            aClass = SplashTimeTaskActivity.class;
        } else if (TextUtils.isEmpty(token)) {
            intent.putExtra("url", mLicenseUrl);
            aClass = LoginActivity.class;
        } else {
            aClass = MainActivity.class;
        }
        intent.setClass(this, aClass);
        Go.startActivityAndFinishSelf(this, intent);
    }

    private void handleMaintain(Update update) {
        new PlainTextDialog.Builder()
                .setTitle(update.maintainTitle)
                .setMessage(update.maintainDesc)
                .setCancelable(false)
                .setPositiveButton("我知道了", new PlainTextDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), PlainTextDialog.class.getSimpleName());
    }

    private void statistics() {
        UmengEventMonitor.useStatistics(this);
        UmengEventMonitor.mobilePhoneModelsStatistics(this);
    }

    /**
     * Checks all five permissions, not only those just requested, so one still missing keeps the
     * app waiting.
     */
    private boolean hasAllPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void handPermissions() {
        // Built once and reused, so repeated refusals never stack dialogs; its cancel button
        // closes the app.
        if (mDialog == null) {
            mDialog = new MoonBoxAlertDialog.Builder()
                    .setTitle("设置权限")
                    .setMessage("月光保盒需要开启权限才能使用,去设置？")
                    .setNegativeButton("取  消", new MoonBoxAlertDialog.ButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(DialogFragment dialog, View v) {
                            finish();
                        }
                    })
                    .setPositiveButton("设  置", new MoonBoxAlertDialog.ButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(DialogFragment dialog, View v) {
                            Intent intent = new Intent();
                            // Opens this app's system details page in a new task, where the user
                            // can change permissions; onResume checks again on return.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Go.startActivity(LauncherActivity.this, intent);
                        }
                    }).build();
        }
        // The isShowing guard keeps the same dialog fragment from being shown twice.
        if (!mDialog.isShowing()) {
            mDialog.show(getSupportFragmentManager(), "PMoonBoxAlertDialog");
        }
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }
}
