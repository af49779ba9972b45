// Stands in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (not served): camera preview and scan loop.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Scanner view: the back camera's preview with a scan box drawn over it.
 * <p>
 * How a frame reaches the decoder: while spotting (startSpot), the view asks the open camera for
 * one preview frame ({@code Camera.setOneShotPreviewCallback(this)}). The camera hands it (NV21, at
 * {@code camera.getParameters().getPreviewSize()}) to {@link #onPreviewFrame(byte[], Camera)}, which
 * decodes it on the calling thread with {@link #processData}: first as it is, then, when the screen
 * is portrait, turned a quarter clockwise, as the camera's landscape frame appears on screen. A
 * result stops spotting and goes to {@link Delegate#onScanQRCodeSuccess(String)}; no result asks for
 * the next frame. In a Robolectric test the frame is delivered with
 * {@code shadowOf(view.getCamera()).invokePreviewCallback(nv21)}.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {

    /** Frames whose mean luminance is below this count as dark. */
    private static final int DARK_THRESHOLD = 60;

    protected Camera mCamera;
    protected Delegate mDelegate;
    private final SurfaceView mPreview;
    private final ScanBoxView mScanBoxView;
    private boolean mSurfaceReady = false;
    private boolean mSpotAble = false;
    private Boolean mIsDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceReady = true;
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mCamera != null) {
                    mCamera.stopPreview();
                }
            }
        });
        // This scan box is a fixed white square covering 60% of the shorter side and takes nothing
        // from attrs; BGAQRCode's ScanBoxView is styled from the view's XML attributes.
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** The open camera, or null; frames reach the decoder through its preview callback. */
    public Camera getCamera() {
        return mCamera;
    }

    /** Opens the back camera and shows its preview; a camera that cannot be opened is reported. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.setDisplayOrientation(isPortrait() ? 90 : 0);
            mCamera.startPreview();
        } catch (IOException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Starts decoding preview frames, until one gives a result. */
    public void startSpot() {
        mSpotAble = true;
        requestFrame();
    }

    public void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    /** Closes the camera and forgets the delegate. */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void requestFrame() {
        if (mSpotAble && mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * This stub decodes on the thread that delivered the frame and reports the result before
     * returning; BGAQRCode's view hands the frame to a background task and reports the result
     * later.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        reportBrightness(data, width, height);
        String result = processData(data, width, height, false);
        if (result == null && isPortrait()) {
            result = processData(rotateClockwise(data, width, height), height, width, true);
        }
        if (result != null && result.length() > 0) {
            mSpotAble = false;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        } else {
            requestFrame();
        }
    }

    /**
     * Decodes a frame whose first width * height bytes are its luminance; null when it holds no
     * code. isRetry: the frame was turned for a second try.
     */
    protected abstract String processData(byte[] data, int width, int height, boolean isRetry);

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The luminance plane turned a quarter clockwise. */
    private static byte[] rotateClockwise(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + (height - 1 - y)] = data[y * width + x];
            }
        }
        return rotated;
    }

    /** Tells the delegate when the camera's view turns dark or light again. */
    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        int pixels = width * height;
        for (int i = 0; i < pixels; i += 10) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean dark = count > 0 && sum / count < DARK_THRESHOLD;
        if (mIsDark == null || mIsDark != dark) {
            mIsDark = dark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }

    public interface Delegate {

        /** A code was read; spotting has stopped. */
        void onScanQRCodeSuccess(String result);

        /** isDark: the camera's view turned dark (true) or light again (false). */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** A square frame in the middle of the preview, where the code is to be held. */
    private static class ScanBoxView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawColor(0x66000000);
            canvas.drawRect(left, top, left + side, top + side, mPaint);
        }
    }
}
