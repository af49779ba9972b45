/*
 * Base class for the scanning view: a full-size SurfaceView for the preview, with a ScanBoxView on
 * top that stays hidden until startSpotAndShowRect. Two flags drive the work. mSurfaceCreated lets
 * the preview start once both the camera and the surface exist, whichever arrives first. mSpotAble
 * decides whether frames reach the decoder. Each frame is rotated in portrait and passed to the
 * subclass's processData, and the first non-null result stops spotting and goes to the delegate.
 * stopCamera releases the camera, and onDestroy also drops the delegate.
 */
package com.weldatra.mvp.zxing.qr;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * 相机扫码视图：相机预览(SurfaceView)上面是扫描框(ScanBoxView)。
 * <p>
 * 帧到达解码器的路径：startCamera() 打开 android.hardware.Camera；startSpot() 把本视图注册为相机的
 * {@link Camera.PreviewCallback}；相机每一帧预览(NV21，相机的横向方向，大小为相机参数的预览尺寸)
 * 交给 {@link #onPreviewFrame(byte[], Camera)}，竖屏时先把亮度平面顺时针旋转90度，再交给子类的
 * {@link #processData(byte[], int, int)} 解码。解码成功后停止识别并回调
 * {@link Delegate#onScanQRCodeSuccess(String)}，要继续识别需再调用 startSpot()。
 * 解码在回调所在的线程(打开相机的线程，即主线程)同步进行。
 * 没有真实相机时(Robolectric 的 ShadowCamera)，测试或启动器在相机打开且识别中时把一帧交给
 * onPreviewFrame(frame, null) (或 ShadowCamera.invokePreviewCallback) 即可。
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    protected Camera mCamera;
    protected final ScanBoxView mScanBoxView;
    /**
     * Receives results and camera-open errors. It may be null, and every call site checks for
     * that.
     */
    private Delegate mDelegate;
    /**
     * 是否在识别：为true时预览帧才交给解码
     */
    private boolean mSpotAble;
    /**
     * Set and cleared by the SurfaceHolder callbacks. The preview can be started only while a
     * surface exists.
     */
    private boolean mSurfaceCreated;
    private final SurfaceView mPreview;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        // Registering here means the preview starts when the surface appears and not before.
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        // The box is added after the preview so it draws on top of it.
        mScanBoxView.setVisibility(INVISIBLE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * 打开后置相机，打不开时回调 onScanQRCodeOpenCameraError
     */
    public void startCamera() {
        // When a camera is already open, repeated calls do nothing, so there is only ever one
        // instance.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        mCamera.setDisplayOrientation(isPortrait() ? 90 : 0);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (mSurfaceCreated) {
            startPreview();
        }
        // This restores the frame callback when startSpot was called before the camera opened.
        if (mSpotAble) {
            mCamera.setPreviewCallback(this);
        }
    }

    /**
     * 停止识别并释放相机
     */
    public void stopCamera() {
        // Spotting is turned off first, so the frame callback is cleared before the camera is
        // released.
        stopSpot();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 开始识别
     */
    public void startSpot() {
        mSpotAble = true;
        if (mCamera != null) {
            mCamera.setPreviewCallback(this);
        }
    }

    /**
     * 显示扫描框并开始识别
     */
    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    /**
     * Only the flag and the callback change. The scan box stays visible.
     */
    private void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
        }
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String flashMode) {
        // Does nothing while the camera is closed.
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(flashMode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * 切换为条形码的扫描框样式
     */
    public void changeToScanBarcodeStyle() {
        mScanBoxView.setIsBarcode(true);
    }

    /**
     * 切换为二维码的扫描框样式
     */
    public void changeToScanQRCodeStyle() {
        mScanBoxView.setIsBarcode(false);
    }

    /**
     * 页面销毁时调用：释放相机，不再回调
     */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview stops with the surface but the camera stays open. A new surface restarts the
        // preview through surfaceCreated.
        mSurfaceCreated = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * 相机的预览帧(NV21)；camera 可为 null，尺寸取自本视图打开的相机
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are ignored when not spotting, after the camera is released, or when there is no
        // data.
        if (!mSpotAble || mCamera == null || data == null) {
            return;
        }
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        if (isPortrait()) {
            // 竖屏时预览画面被旋转90度显示，亮度平面也顺时针旋转90度，使码的方向与屏幕一致
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Source pixel (x, y) moves to row x, column height-1-y of an image that is
                    // height pixels wide, which is a clockwise turn. Example with a 4 x 2 frame:
                    // (0, 0) goes to index 1, the top-right pixel of the 2-wide, 4-tall result.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            // Width and height swap to match the rotated buffer.
            width = size.height;
            height = size.width;
        }
        String result = processData(data, width, height);
        // mSpotAble is checked again after decoding, so a result found after spotting was turned
        // off is not reported.
        if (result != null && mSpotAble) {
            // Spotting stops before the delegate is notified, so only one success is delivered
            // until startSpot is called again.
            stopSpot();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /**
     * 解码一帧的亮度数据(前 width*height 个字节)
     *
     * @return 码的内容，没有识别到返回null
     */
    protected abstract String processData(byte[] data, int width, int height);

    /**
     * Implemented by the host to receive scan results and camera-open failures.
     */
    public interface Delegate {
        /**
         * 识别成功
         */
        void onScanQRCodeSuccess(String result);

        /**
         * 打开相机出错
         */
        void onScanQRCodeOpenCameraError();
    }
}
