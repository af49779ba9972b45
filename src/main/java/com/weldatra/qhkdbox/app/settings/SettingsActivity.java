/*
 * Settings screen built on the MVP base class: @MVPRouter pairs it with SettingsModel for requests
 * and SettingsView for widgets, which are reached through mModelDelegate and mViewDelegate.
 * onCreate makes this activity the click handler for three views and shows the current image-cache
 * size. onClick then sends each tap to product-state navigation, cache clearing or the logout
 * confirmation. The version check runs through the model, and handleUpdate compares versions to
 * pick between a forced dialog, an optional dialog and a toast.
 */
package com.weldatra.qhkdbox.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Toast;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.login.LoginActivity;
import com.weldatra.qhkdbox.app.product.CheckProductStateActivity;
import com.weldatra.qhkdbox.app.settings.device.BindDeviceListActivity;
import com.weldatra.qhkdbox.app.settings.protocol.ProtocolActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.dialog.MoonBoxProgressDialog;
import com.weldatra.qhkdbox.dialog.PlainTextDialog;
import com.weldatra.qhkdbox.entity.Update;
import com.weldatra.qhkdbox.utils.AppBizUtils;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.Constant;
import com.weldatra.qhkdbox.utils.JPushUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ProgressDialogUtils;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.utils.UpdateManager;

@MVPRouter(modelDelegate = SettingsModel.class, viewDelegate = SettingsView.class)
public class SettingsActivity extends ActivityPresenterDelegate<SettingsModel, SettingsView>
                implements View.OnClickListener {

        /**
         * Opens the product state screen; no data is passed in the intent.
         */
        private void checkBoxState() {
            Intent intent = new Intent(SettingsActivity.this, CheckProductStateActivity.class);
            Go.startActivity(SettingsActivity.this, intent);
        }

        private void checkVersionUpdate() {
        // This activity serves as both the context and the request tag, so the same object can be
        // handed to SettingsModel.cancelUpdate. A successful result flows onResult →
        // onUpdateSuccess → handleUpdate, while a failure shows the message text as a toast.
        mModelDelegate.reqUpdateVersion(this, this, new OnResultListener<Update>() {

            public void onUpdateSuccess(Update data) {
                handleUpdate(data);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(SettingsActivity.this, msg);
            }

            @Override
            public void onResult(Update data) {
                onUpdateSuccess(data);

            }
        });
    }

    private void clearCaches() {
        // Shows a progress dialog that is closed on both the success and the failure path, so it
        // never stays on screen after the callback.
        final MoonBoxProgressDialog progressDialog = ProgressDialogUtils.getProgressDialog(
                        SettingsActivity.this, "清理中...", false);
        progressDialog.show();
        ImageLoaderProxy.clearCache(this, new ImageLoaderProxy.OnClearCacheCallback() {
            @Override
            public void onClearCacheFailed(final String msg) {
                // Both callbacks post to the UI thread before touching the dialog or the views,
                // because those may only be changed on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.closeProgressDialog(progressDialog);
                        Toast.makeText(SettingsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onClearCacheSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.closeProgressDialog(progressDialog);
                        // The displayed size is refreshed only if the view delegate still exists
                        // when the callback runs.
                        if (mViewDelegate != null) {
                            mViewDelegate.setTotalCache(getTotalCache());
                        }
                    }
                });
            }
        });
    }

    private void deviceManager() {
            Go.startActivity(this, BindDeviceListActivity.class);
        }

        private void downloadApk(Update update) {
        // Downloading is left entirely to the UpdateManager singleton; this screen only passes
        // itself and the Update that was received.
        UpdateManager.getInstance().downloadApk(this, update, true);
    }

    private void exitLogin() {
        // Teardown order: remove the push tag and alias, clear the login state and token, open
        // LoginActivity, and only then close the other screens.
        JPushUtils.cancelTagAndAlias(this);
        CacheDataManager.getInstance().exitLoginStatus();
            CacheDataManager.getInstance().clearLoginToken(this);
        startActivity(new Intent(this, LoginActivity.class));
        // After a 500 ms delay, every activity on the stack except LoginActivity is finished, so
        // the screen that startActivity has just opened is the one that stays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStackManager.getInstance().finishAllActivityByWhitelist(
                                LoginActivity.class);
            }
        }, 500);
    }

    private void feedback() {
        // Repeats the version request only because its Update response carries feedBackUrl. The
        // token from preference "sp_token" is appended as a query parameter, so feedBackUrl "F"
        // and token "T" give "F?token=T".
        mModelDelegate.reqUpdateVersion(this, this, new OnResultListener<Update>() {
            public void onUpdateSuccess(Update data) {
                Intent intent = new Intent(SettingsActivity.this, WebActivity.class);

                String url = data.feedBackUrl + "?token=" + SpUtils.getString(SettingsActivity.this,
                                "sp_token");
                intent.putExtra("webUrl", url);
                intent.putExtra("webTitle", "评价反馈");
                Go.startActivity(SettingsActivity.this, intent);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(SettingsActivity.this, msg);
            }

            @Override
            public void onResult(Update data) {
                onUpdateSuccess(data);
            }
        });

    }

    private void feedbackMarket() {
        // The market: URI targets this app's own package. Any exception, for example when no app
        // can handle the URI, is caught and shown as a toast instead of crashing.
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            ToastUtils.showCommonToastFromBottom(this, "无法跳转市场");
        }
    }

    private void forceUpdate() {
        // A non-cancelable dialog leaves only two choices: leave (dismiss, finish, exit the app)
        // or restart the app.
        new PlainTextDialog.Builder()
                .setTitle("更新提示")
                .setMessage("由于系统软件升级，必须重新启动更新服务，是否重启？")
                .setCancelable(false)
                .setNegativeButton("退出", new PlainTextDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismiss();
                        finish();
                        AppBizUtils.exitApp(SettingsActivity.this);
                    }
                })
                .setPositiveButton("重启", new PlainTextDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismiss();
                        AppBizUtils.restartApp(SettingsActivity.this);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), PlainTextDialog.class.getSimpleName());
    }

    private String getTotalCache() {
        // Returns the size as a ready string from ImageLoaderProxy; it is used both in onCreate
        // and after a successful cache clear.
        return ImageLoaderProxy.getCacheSize(this);
    }

    private void goAbout() {
            // WebActivity reads the "webUrl" and "webTitle" extras, the same keys that
            // goSitePolling and feedback use.
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webTitle", "关于月光保盒");
            intent.putExtra("webUrl", Constant.URL_ABOUT);
            Go.startActivity(this, intent);
    }

    private void goSitePolling() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", Constant.URL_SUPPORT_REGION_QUERY);
        intent.putExtra("webTitle", "支持区域查询");
        Go.startActivity(this, intent);
    }

    private void handleUpdate(final Update data) {
        // Prompts only when the server's versionCode is strictly greater than the local one. For
        // example, server 12 and local 11 opens a dialog, while 11 and 11 shows the toast. When
        // force is true, forceUpdate runs and data.desc is not shown.
        int localCode = PhoneUtils.getLocalVersion(this);
        if (data.versionCode > localCode) {
            if (data.force) {
                forceUpdate();
            } else {
                new PlainTextDialog.Builder()
                        .setTitle("发现新版本")
                        .setMessage(data.desc)
                        .setNegativeButton("忽略当前版本", new PlainTextDialog.ButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog) {
                                dialog.dismiss();
                                // The declined versionCode is saved so it can be recognized later.
                                ignoreCurVersion(data.versionCode);
                            }
                        })
                        .setPositiveButton("更新版本", new PlainTextDialog.ButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog) {
                                dialog.dismiss();
                                downloadApk(data);
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(),
                                        PlainTextDialog.class.getSimpleName());
            }
        } else {
            ToastUtils.showCommonToastFromBottom(this, "没有发现新版本");
        }
    }

    private void ignoreCurVersion(int versionCode) {
        // Writes to a single preference key, so a later ignore overwrites the earlier one and only
        // one ignored version is kept.
        SpUtils.putInt(this, "sp_ignore_version", versionCode);
    }

    private void seeAgreementAndOa() {
        Go.startActivity(this, ProtocolActivity.class);
    }

    private void showExitDialog() {
        // Only the positive button logs out; the negative button has a null listener.
        new MoonBoxAlertDialog.Builder()
                .setTitle("确认退出")
                .setMessage("您确定要退出吗？")
                .setPositiveButton("确  定", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View v) {
                        dialog.dismiss();
                        exitLogin();
                    }
                })
                .setNegativeButton("取  消", null)
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in onCreate reach this switch; any other id falls through
        // and nothing happens.
        switch (v.getId()) {
            case R.id.gliv_box_state:
                checkBoxState();
                break;
            case R.id.gliv_clear_cache:
                clearCaches();
                break;
            case R.id.btn_settings_exit:
                showExitDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses mViewDelegate immediately after super.onCreate, so this relies on the base class
        // having set it up by that point.
        mViewDelegate.setOnClickListener(this, R.id.btn_settings_exit,
                        R.id.gliv_clear_cache, R.id.gliv_box_state);
        mViewDelegate.setTotalCache(getTotalCache());
    }

}
