/*
 * Camera capture screen used in two modes, picked by the "type" extra: identity card OCR or bank
 * card recognition. Tapping the scan button requests one preview frame. The base class decodes it
 * and calls dealDecode with a string that is sent to the server as the image. For an identity
 * card, the result either opens the confirmation screen, when the "isEVPI" extra is true, or is
 * returned to the caller with setResult. A bank card result is always returned with setResult. In
 * every success case this activity then finishes. When the camera cannot be used, a dialog offers
 * to open the app's system settings.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.SurfaceView;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.CaptureActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.OCRResult;
import com.weldatra.qhkdbox.entity.RecognizeBankCard;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = CertificationScanModel.class, viewDelegate = CertificationScanView.class)
public class CertificationScanActivity extends CaptureActivityPresenterDelegate<CertificationScanModel, CertificationScanView> implements View.OnClickListener {

    /**
     * 跳转该页面类型(认证或者二维码识别银行卡)
     */
    public static final String TYPE = "type";
    /**
     * Values for the TYPE extra; onCreate defaults to TYPE_CERTIFICATION when the extra is absent.
     */
    public static final int TYPE_CERTIFICATION = 0;
    public static final int TYPE_RECOGNIZE_BANK_CARD = 1;

    /**
     * Built lazily on the first permission failure and reused after that.
     */
    private MoonBoxAlertDialog mDialog;
    /**
     * 是否在识别后进入身份证信息确认页面
     */
    private Boolean mIsEVPI;

    /**
     * Read once in onCreate; it picks the navigation title, the decode branch and the permission
     * message.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initNavigator, which uses it to choose the title and the scan hint.
        mType = getIntent().getIntExtra(TYPE, TYPE_CERTIFICATION);
        mViewDelegate.initNavigator(mType);
        mViewDelegate.setOnClickListener(this, R.id.abtn_scan);
        // Auto-unboxed in handleOcrResult; set here, so it is non-null by then.
        mIsEVPI=getIntent().getBooleanExtra("isEVPI",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the base class camera manager to the overlay on every resume.
        mViewDelegate.mScanView.setCameraManager(cameraManager);
    }
    @Override
    public SurfaceView getSurfaceView() {
        return mViewDelegate.mPreview;
    }

    @Override
    public void dealDecode(String goodsId, Bitmap bitmap, float scaleFactor) {

        // Any other type value sends no request.
        if (mType == TYPE_CERTIFICATION) {
            upLoadOCR(goodsId);
        } else if (mType == TYPE_RECOGNIZE_BANK_CARD) {
            recognizeBankCard(goodsId);
        }
    }

    private void recognizeBankCard(String imageUrl) {
        // On success the card is returned as RESULT_OK under "RecognizeBankCard" and the screen
        // closes. On failure only a toast is shown and the scanner stays open for another try.
        mModelDelegate.reqRecognizeBankCard(this, imageUrl, new OnResultListener<RecognizeBankCard>() {

            @Override
            public void onResult(RecognizeBankCard recognizeBankCard) {
                handleRecognizedCard(recognizeBankCard);
            }

            @Override
            public void onFailed(String response) {
                ToastUtils.showCommonToastFromBottom(CertificationScanActivity.this, response);
            }

            private void handleRecognizedCard(RecognizeBankCard recognizeBankCard) {
                Intent intent = new Intent();
                intent.putExtra("RecognizeBankCard", recognizeBankCard);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean displaySelfFrameworkBugMessageAndExit() {
        // Shows the permission dialog in place of the base class message.
        handPermission();
        return false;
    }

    private void handPermission() {
        String message = mType == TYPE_CERTIFICATION ? "示例应用实名认证需要开启照相机权限才能使用" : "示例应用银行卡识别需要开启照相机权限才能使用";

        // The message is fixed when the dialog is first built; mType does not change after
        // onCreate, so reuse keeps it correct.
        if (mDialog == null) {
            mDialog = new MoonBoxAlertDialog.Builder().setTitle("设置权限").setMessage(message).setNegativeButton("取  消", new MoonBoxAlertDialog.ButtonClickListener() {
                @Override
                public void onDialogButtonClick(DialogFragment dialogFragment, View v) {
                    finish();
                }
            }).setPositiveButton("设  置", new MoonBoxAlertDialog.ButtonClickListener() {
                @Override
                public void onDialogButtonClick(DialogFragment dialogFragment, View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // The flag starts the settings screen in its own task. Cancel finishes this
                    // activity, while Settings leaves it open.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Go.startActivity(CertificationScanActivity.this, intent);

                }
            }).build();
        }
        // Prevents adding the same dialog fragment twice on repeated failures.
        if (!mDialog.isShowing()) {
            mDialog.show(getSupportFragmentManager(), "MoonBoxAlertDialog");
        }
    }

    private void upLoadOCR(String imageUrl) {
        // A failure toasts the server message and keeps the scanner open. A success goes to
        // handleOcrResult.
        mModelDelegate.reqOCR(this, imageUrl, new OnResultListener<OCRResult>() {

            @Override
            public void onResult(OCRResult ocrResult) {
                handleOcrResult(ocrResult);
            }

            @Override
            public void onFailed(String response) {
                ToastUtils.showCommonToastFromBottom(CertificationScanActivity.this, response);
            }

            private void handleOcrResult(OCRResult ocrResult) {
                // When true, the result opens CertificationEVPIShowActivity under the extra
                // "OCRResult". Otherwise it is handed back to the caller as RESULT_OK under the
                // same key.
                if (mIsEVPI) {
                    Intent intent = new Intent(CertificationScanActivity.this, CertificationEVPIShowActivity.class);
                    intent.putExtra("OCRResult", ocrResult);
                    Go.startActivity(CertificationScanActivity.this, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("OCRResult", ocrResult);
                    setResult(RESULT_OK, intent);
                }
                // Finishes in both branches, so "again" on the confirmation screen does not come
                // back to this instance.
                finish();
            }
        });
    }

    @Override
    protected boolean isScanId() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abtn_scan:
                // Taps before the camera manager exists do nothing. Each tap requests one preview
                // frame for the decode handler.
                if (cameraManager != null) {
                    playBeepNoSoundAndVibrate();
                    cameraManager.requestPreviewFrame(handler.getDecodeHander(), 1008);
                }
                break;


            default:
                break;
        }
    }
}
