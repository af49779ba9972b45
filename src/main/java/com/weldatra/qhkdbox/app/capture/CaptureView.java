/*
 * Holds the capture screen's views bound by ButterKnife and forwards camera, scanning, torch and
 * delegate calls to the ZXingView. It also gives the activity the typed number and a short
 * vibration.
 */
package com.weldatra.qhkdbox.app.capture;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.BarcodeType;
import com.weldatra.mvp.zxing.qr.QRCodeView;
import com.weldatra.mvp.zxing.qr.ZXingView;
import com.weldatra.qhkdbox.R;

public class CaptureView extends ViewDelegate {

    /**
     * Receives every camera and scanning call the activity makes through this class.
     */
    @BindView(R.id.zxingview)
    ZXingView mZxingView;


    /**
     * 打开闪光灯复选框
     */
    @BindView(R.id.activity_capture_lighting_cb)
    CheckBox mCaptureLightingCb;

    @BindView(R.id.et_return_num)
    EditText mEtNum;

    @BindView(R.id.capture_cb_light)
    CheckBox mCbLight;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public void initWidget(Bundle bundle) {

    }

    /**
     * 启动相机
     */
    public void startCamera() {
        // Must pair with stopCamera, which the activity calls in onPause and onDestroy.
        mZxingView.startCamera();

    }

    /**
     * 开始扫描并显示扫描框
     */
    public void startSpotAndShowRectOne() {
        // Barcode mode: the scan box spans the screen width minus 20 dp on each side, shows a line
        // rather than a grid, limits decoding to one-dimensional types, and switches to barcode
        // style before spotting starts.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_capture_express_order);
        mZxingView.getScanBoxView().setRectWidth(DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 20) * 2);
        mZxingView.getScanBoxView().setShowDefaultScanLineDrawable(true);
        mZxingView.getScanBoxView().setShowDefaultGridScanLineDrawable(false);
        mZxingView.setType(BarcodeType.ONE_DIMENSION,null);
        mZxingView.changeToScanBarcodeStyle();
        mZxingView.startSpotAndShowRect();
    }

    /**
     * 开始扫描并显示扫描框
     */
    public void startSpotAndShowRectTwo() {
        // QR mode: switches style first, then shows the grid line and limits decoding to
        // two-dimensional types.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_capture);
        mZxingView.changeToScanQRCodeStyle();
        mZxingView.getScanBoxView().setShowDefaultScanLineDrawable(false);
        mZxingView.getScanBoxView().setShowDefaultGridScanLineDrawable(true);
        mZxingView.setType(BarcodeType.TWO_DIMENSION,null);
        mZxingView.startSpotAndShowRect();
    }

    /**
     * 停止相机
     */
    public void stopCamera() {
        mZxingView.stopCamera();
    }

    /**
     * 启动/关闭	闪光灯
     */
    public void setTorch(boolean spotLight) {
        // Drives the flashlight from the checkbox state passed by the activity.
        if (spotLight) {
            mZxingView.openFlashlight();// 打开闪光灯
        } else {
            mZxingView.closeFlashlight();// 关闭闪光灯
        }
    }

    /**
     * The delegate receives decode results and camera-open errors.
     */
    public void setDelegate(QRCodeView.Delegate delegate) {
        mZxingView.setDelegate(delegate);
    }

    public void vibrate() {
        // Vibrates for 200 ms; Vibrator requires the VIBRATE permission.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    public String getInputNum() {
        // Returns the text as typed, untrimmed and possibly empty.
        return mEtNum.getText().toString();
    }

    public void onDestroy() {
        mZxingView.onDestroy();
    }

    public void startSpot() {
        // Resumes decoding without reapplying the scan style.
        mZxingView.startSpot();
    }
}
