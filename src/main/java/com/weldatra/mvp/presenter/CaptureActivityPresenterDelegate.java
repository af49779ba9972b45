/*
 * Ties the camera to the activity's resume and pause cycle, and starts the preview only once both
 * an opened camera and a live preview surface exist. onResume opens a fresh CameraManager and
 * publishes it, together with a new CaptureActivityHandler, only when the open succeeds. Whichever
 * arrives second, the opened camera or surfaceCreated, starts the preview. hasSurface is the state
 * shared between the lifecycle methods and the SurfaceHolder callbacks. onPause tears down in
 * reverse order: first the handler, so that queued frames are dropped, then the camera.
 */
package com.weldatra.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.CaptureActivityHandler;
import com.weldatra.mvp.zxing.camera.CameraManager;

import java.io.IOException;

/**
 * 带相机取帧识别的Activity端Presenter。
 * onResume 打开相机(cameraManager 只在相机打开后才不为null)，预览界面可用时开始预览；
 * 子类用 cameraManager.requestPreviewFrame(handler.getDecodeHander(), what) 取一帧，
 * 识别结果交给 dealDecode。onPause 关闭相机。
 */
public abstract class CaptureActivityPresenterDelegate<M extends IModelDelegate, V extends ViewDelegate>
        extends ActivityPresenterDelegate<M, V> implements SurfaceHolder.Callback {

    protected CameraManager cameraManager;
    protected CaptureActivityHandler handler;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, and left alone by pause. A surface
     * that is still alive at the next onResume therefore gets a preview at once, with no new
     * callback.
     */
    private boolean hasSurface;

    /**
     * 相机预览的SurfaceView
     */
    public abstract SurfaceView getSurfaceView();

    /**
     * 识别结果
     *
     * @param result      扫证件时为识别框区域的JPEG图片(Base64)，否则为码的内容
     * @param bitmap      识别框区域的图片
     * @param scaleFactor 帧中识别框宽度与屏幕上识别框宽度之比
     */
    public abstract void dealDecode(String result, Bitmap bitmap, float scaleFactor);

    /**
     * 相机打不开时调用，返回true则关闭页面
     */
    public abstract boolean displaySelfFrameworkBugMessageAndExit();

    /**
     * 是否扫描证件(取图片)而不是识别码
     */
    protected boolean isScanId() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager stays in a local until openDriver succeeds, so cameraManager remains null
        // after a failed open and surfaceCreated will not start a preview on it.
        CameraManager manager = new CameraManager(getApplication());
        try {
            manager.openDriver();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (displaySelfFrameworkBugMessageAndExit()) {
                finish();
            }
            // After a failed open, handler and cameraManager stay null. onPause copes because each
            // of its teardown steps checks for null.
            return;
        }
        cameraManager = manager;
        handler = new CaptureActivityHandler(this, manager, isScanId());
        SurfaceHolder surfaceHolder = getSurfaceView().getHolder();
        if (hasSurface) {
            startPreview(surfaceHolder);
        } else {
            // The callback is registered only while no surface exists; onPause removes it under
            // the same condition.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
            cameraManager = null;
        }
        if (!hasSurface) {
            getSurfaceView().getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder surfaceHolder) {
        try {
            // Preview failures are only logged. The camera stays open and is still closed in
            // onPause.
            cameraManager.startPreview(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repeated creation reports are ignored while a surface is already marked as live.
        if (!hasSurface) {
            hasSurface = true;
            if (cameraManager != null) {
                startPreview(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 取帧时的提示：不响铃，只震动
     */
    protected void playBeepNoSoundAndVibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 ms. The null check covers devices that return no vibrator service.
            vibrator.vibrate(200);
        }
    }
}
