/*
 * Owns a single android.hardware.Camera. openDriver must run first, because startPreview and
 * requestPreviewFrame do nothing while the camera is null. closeDriver releases the camera and
 * drops any pending frame request. A frame request is one-shot: the handler and the message code
 * are stored, the camera's one-shot callback hands the next frame to onPreviewFrame, and that
 * method clears the request and posts the bytes together with the preview size. getFramingRect
 * derives a centered card-shaped rectangle from the screen metrics, and getFramingRectInPreview
 * scales that rectangle into frame coordinates.
 */
package com.weldatra.mvp.zxing.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 管理CaptureActivityPresenterDelegate的相机：打开/关闭、预览，以及按需取一帧预览。
 * <p>
 * 帧的路径：requestPreviewFrame(handler, what) 把本对象注册为相机的一次性
 * {@link Camera.PreviewCallback}；下一帧预览(NV21，相机的横向方向)到达
 * {@link #onPreviewFrame(byte[], Camera)} 时，以 Message(what, 宽, 高, 数据) 发给该 handler。
 * 没有真实相机时(Robolectric 的 ShadowCamera)，测试或启动器在请求之后调用 onPreviewFrame(frame, null)
 * 即可把一帧交给解码。
 */
public class CameraManager implements Camera.PreviewCallback {

    /**
     * 识别框宽度占屏幕宽度的比例
     */
    private static final float FRAMING_WIDTH_RATIO = 0.85f;
    /**
     * 证件(身份证/银行卡)的宽高比
     */
    private static final float CARD_ASPECT_RATIO = 1.58f;

    private final Context mContext;
    private Camera mCamera;
    /**
     * This is the pending requester. It is non-null only between requestPreviewFrame and the next
     * delivered frame or closeDriver.
     */
    private Handler mPreviewHandler;
    private int mPreviewMessage;

    public CameraManager(Context context) {
        mContext = context;
    }

    /**
     * 打开后置相机
     *
     * @throws IOException 没有相机
     */
    public void openDriver() throws IOException {
        Camera camera = Camera.open();
        if (camera == null) {
            throw new IOException("No camera");
        }
        // In portrait the display is turned 90 degrees so the landscape sensor image shows
        // upright. The frame bytes delivered later are not rotated.
        camera.setDisplayOrientation(isPortrait() ? 90 : 0);
        mCamera = camera;
    }

    /**
     * 在预览界面上开始预览
     */
    public void startPreview(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void closeDriver() {
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing the camera, so no frame
            // reaches a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mPreviewHandler = null;
    }

    /**
     * 取下一帧预览发给handler
     *
     * @param handler 接收帧的Handler
     * @param message 消息的what，arg1/arg2为帧的宽高，obj为NV21数据
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (mCamera != null) {
            mPreviewHandler = handler;
            mPreviewMessage = message;
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * 相机的预览帧；camera 可为 null，尺寸取自本对象打开的相机
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = mPreviewHandler;
        // A frame is dropped without consuming the request when nothing is pending, when the
        // camera is closed, or when there is no data.
        if (handler == null || mCamera == null || data == null) {
            return;
        }
        // The request is cleared before posting, so a second frame cannot answer the same request
        // twice.
        mPreviewHandler = null;
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        // arg1 and arg2 are the camera's preview width and height in the sensor's landscape
        // orientation, not the screen's.
        handler.obtainMessage(mPreviewMessage, size.width, size.height, data).sendToTarget();
    }

    /**
     * 竖屏时预览画面被旋转90度显示
     */
    public boolean isPortrait() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 屏幕上的识别框(证件比例，居中)
     */
    public Rect getFramingRect() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Example on a 1080 x 1920 screen: width = 918, height = min(round(918 / 1.58) = 581,
        // 1920) = 581, left = 81, top = 669. The result is (81, 669, 999, 1250).
        int width = Math.round(metrics.widthPixels * FRAMING_WIDTH_RATIO);
        // The height is capped at the screen height for very wide displays.
        int height = Math.min(Math.round(width / CARD_ASPECT_RATIO), metrics.heightPixels);
        int left = (metrics.widthPixels - width) / 2;
        int top = (metrics.heightPixels - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * 识别框在与屏幕同方向的预览帧中的位置
     *
     * @param frameWidth  与屏幕同方向的帧宽
     * @param frameHeight 与屏幕同方向的帧高
     */
    public Rect getFramingRectInPreview(int frameWidth, int frameHeight) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        Rect rect = getFramingRect();
        // Each edge is scaled proportionally, with the multiplication done before the integer
        // division, so results truncate. Example: with the rectangle above and a 720 x 1280 frame,
        // the result is (54, 446, 666, 833).
        return new Rect(rect.left * frameWidth / metrics.widthPixels,
                rect.top * frameHeight / metrics.heightPixels,
                rect.right * frameWidth / metrics.widthPixels,
                rect.bottom * frameHeight / metrics.heightPixels);
    }
}
