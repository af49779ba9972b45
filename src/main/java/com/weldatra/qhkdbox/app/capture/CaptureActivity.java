/*
 * Reads a barcode or QR code from the live camera, from a picked gallery image, or from a typed
 * number, and hands the result back through setResult. The DIMENSION extra picks the mode,
 * defaulting to TWO_DIMENSION. Other modes return the raw text under ONE_RESULT. TWO mode sends
 * the text through CaptureModel for parsing and maps the returned JSON type to result extras. The
 * camera starts in onResume and stops in onPause and onDestroy; a camera error shows a dialog
 * whose button closes the screen.
 */
package com.weldatra.qhkdbox.app.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.StatusBarUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.zxing.qr.QRCodeDecoder;
import com.weldatra.mvp.zxing.qr.QRCodeView;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.QrScanTransferBox;
import com.weldatra.qhkdbox.entity.QrType;
import com.weldatra.qhkdbox.entity.ScanPayInfo;
import com.weldatra.qhkdbox.utils.CameraUtils;
import com.weldatra.qhkdbox.utils.FileUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

@MVPRouter(modelDelegate = CaptureModel.class, viewDelegate = CaptureView.class)
public class CaptureActivity extends ActivityPresenterDelegate<CaptureModel, CaptureView>
        implements View.OnClickListener, QRCodeView.Delegate {

    /**
     * Intent keys and mode values shared with callers; DIMENSION selects the mode and ONE_RESULT
     * carries raw text back.
     */
    public static final String QR_TYPE = "qr_type";
    public static final String DIMENSION = "DIMENSION";
    public static final String TWO = "TWO_DIMENSION";
    public static final String ONE = "ONE_DIMENSION";
    public static final String ONE_RESULT = "one_result";

    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PICTURES = 0x66;

    private MoonBoxAlertDialog mDialog;
    private String dimensionType;

    /**
     * One listener serves the three ids registered in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_capture_back_iv:
                finish();
                break;
            case R.id.btn_confirm:
                returnNum();
                break;
            case R.id.activity_capture_pic_tv:
                goPicture();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarDarkMode(this);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bgCameraColor));
        }

        mViewDelegate.setOnClickListener(this, R.id.activity_capture_back_iv, R.id.activity_capture_pic_tv, R.id.btn_confirm);

        mViewDelegate.mCaptureLightingCb
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        mViewDelegate.setTorch(checked);
                    }
                });
        mViewDelegate.setDelegate(this);
        // Read once. Only ONE selects barcode scanning in onResume, and only TWO routes results to
        // the server, so any other non-empty value scans in QR style but returns raw text.
        dimensionType = getIntent().getStringExtra(DIMENSION);
        if (TextUtils.isEmpty(dimensionType)) {
            dimensionType = TWO;
        }
    }

    @Override
    protected void onDestroy() {
        mViewDelegate.stopCamera();
        mViewDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path skips decoding silently; decoding then happens off the main thread in
        // compressImage.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICTURES) {
            String filePath = FileUtils.getRealPathFromUri(this, data.getData());
            if (filePath != null) {
                compressImage(filePath);
            }
        }
    }

    @Override
    protected void onPause() {
        mViewDelegate.stopCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because onPause stops the camera; the scan style and spotting are
        // applied again each time.
        mViewDelegate.startCamera();
        if (ONE.equals(dimensionType)) {
            mViewDelegate.startSpotAndShowRectOne();
        } else {
            mViewDelegate.startSpotAndShowRectTwo();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        compressSuccessHandle(result);
    }

    /**
     * Manual entry: empty input only shows a toast, otherwise the text follows the same path as a
     * scanned code.
     */
    private void returnNum() {
        String num = mViewDelegate.getInputNum();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showCommonToastFromBottom(this, "请输入条形码");
            return;
        }
        compressSuccessHandle(num);
    }

    /**
     * Vibrates for every accepted code, then either parses it on the server (TWO) or returns it as
     * is and finishes.
     */
    public void compressSuccessHandle(String content) {
        mViewDelegate.vibrate();
        if (TWO.equals(dimensionType)) {
            parseQrCode(content);
        } else {
            Intent intent = new Intent();
            intent.putExtra(ONE_RESULT, content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        handPermission();
    }

    /**
     * Decodes in doInBackground off the main thread using the captured filePath; onPostExecute
     * runs back on the main thread, where null means nothing could be decoded.
     */
    private void compressImage(final String filePath) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = null;
                result = QRCodeDecoder.syncDecodeQRCode(filePath);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showCommonToastFromBottom(CaptureActivity.this, "解析失败");
                } else {
                    compressSuccessHandle(result);
                }
            }
        }.execute(filePath);
    }

    /**
     * Annotated with CheckPermission, naming external-storage write access and the denial message
     * resource, with finish set to false.
     */
    @CheckPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE}, finish = false, message = R.string.sd_permission_denied)
    private void goPicture(){
        CameraUtils.openPictures(this, REQUEST_CODE_PICTURES);
    }

    /**
     * The dialog is built once and reused, and shown only when not already visible, so repeated
     * camera errors do not stack dialogs; its button finishes the activity.
     */
    private void handPermission() {
        if (mDialog == null) {
            mDialog = new MoonBoxAlertDialog.Builder()
                    .setTitle("提示")
                    .setMessage("无法打开相机,请检查是否开启相机权限或退出重试")
                    .setPositiveButton("确 定", new MoonBoxAlertDialog.ButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(DialogFragment fragment, View view) {
                            CaptureActivity.this.finish();
                            mDialog.dismiss();
                        }
                    })
                    .build();
        }
        if (!mDialog.isShowing()) {
            mDialog.show(getSupportFragmentManager(), "MoonBoxAlertDialog");
        }
    }

    /**
     * On failure the message is shown and spotting is restarted so the user can scan again;
     * success goes to handleResultData.
     */
    private void parseQrCode(String content) {
        if (TWO.equals(dimensionType)) {
            mModelDelegate.reqParseQrCodeData(this, content, new OnResultListener<String>() {
                @Override
                public void onResult(String result) {
                    handleResult(result);
                }

                @Override
                public void onFailed(String message) {
                    ToastUtils.showCommonToastFromBottom(CaptureActivity.this, message);
                    if (mViewDelegate != null) {
                        mViewDelegate.startSpot();
                    }
                }

                private void handleResult(String result) {
                    handleResultData(result);
                }
            });
        }
    }

    /**
     * Expects JSON with type and data. QH001 returns a BindLock with QR_TYPE; QH002 returns a
     * QrScanTransferBox without QR_TYPE; QH010 returns only QR_TYPE; QH011 returns ScanPayInfo
     * with QR_TYPE. QH008, unknown types and a missing type return without setting a result or
     * finishing. data is read before branching, so a payload without it throws JSONException,
     * which is only printed.
     */
    private void handleResultData(String result) {
        try {
            JSONObject dataJson = new JSONObject(result);
            if (dataJson.has("type")) {
                String type = dataJson.getString("type");
                String data = dataJson.getString("data");

                if (TextUtils.equals(type, QrType.QH001.name())) {
                    Gson gson = new Gson();
                    BindLock bindBox = gson.fromJson(data, BindLock.class);
                    Intent intent = new Intent();
                    intent.putExtra("BindLock", bindBox);
                    intent.putExtra(QR_TYPE, QrType.QH001.name());
                    setResult(Activity.RESULT_OK, intent);
                } else if (TextUtils.equals(type, QrType.QH002.name())) {
                    Gson gson = new Gson();
                    QrScanTransferBox info = gson.fromJson(data, QrScanTransferBox.class);
                    Intent intent = new Intent();
                    intent.putExtra("QrScanTransferBox", info);
                    setResult(Activity.RESULT_OK, intent);
                } else if (TextUtils.equals(type, QrType.QH008.name())) {
                    return;
                } else if (TextUtils.equals(type, QrType.QH010.name())) {
                    Intent intent = new Intent();
                    intent.putExtra(QR_TYPE, QrType.QH010.name());
                    setResult(Activity.RESULT_OK, intent);
                } else if (TextUtils.equals(type, QrType.QH011.name())) {
                    ScanPayInfo info = new Gson().fromJson(data, ScanPayInfo.class);
                    Intent intent = new Intent();
                    intent.putExtra(QR_TYPE, QrType.QH011.name());
                    intent.putExtra("scan_pay_info", info);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    return;
                }
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
