/*
 * Shows a live camera preview on a SurfaceView, and the surface's lifetime controls the camera.
 * When the surface is created, the camera is opened through CamParaUtil and configured; when the
 * surface changes, the preview is stopped and configured again; when the surface is destroyed, the
 * camera is stopped and released. Configuration sets the display and picture rotation to 90
 * degrees in portrait and 0 otherwise, takes a preview size from CamParaUtil, uses that size for
 * pictures too, starts the preview and asks for one autofocus. The camera field is the only shared
 * state, and autoFocus and takePicture do nothing while it is null.
 */
package com.weldatra.qhkdbox.view.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weldatra.qhkdbox.utils.CamParaUtil;

public class CustomCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static String className = CustomCameraPreview.class.getCanonicalName();

    /**
     * Non-null only between a successful open in surfaceCreated and either surfaceDestroyed or a
     * setup that failed twice; each method that uses it checks for null first.
     */
    private Camera camera;



    public CustomCameraPreview(Context context) {
        super(context);
        initHolder();
    }



    public CustomCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }



    public CustomCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initHolder();
    }



    /**
     * Precondition: camera is non-null and its preview is not running, because the caller has
     * either just opened it or stopped it. The display must be attached before startPreview is
     * called.
     */
    private void setupPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            Camera.Parameters params = camera.getParameters();
            // Rotation follows the view's current configuration orientation. setDisplayOrientation
            // turns the on-screen preview, while params.setRotation sets the rotation recorded for
            // captured pictures.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
                params.setRotation(90);
            } else {
                camera.setDisplayOrientation(0);
                params.setRotation(0);
            }
            Camera.Size previewSize = CamParaUtil.getBestSize(params.getSupportedPreviewSizes());
            // When CamParaUtil returns no size, 1920x1080 is requested as is; if the camera
            // rejects it, setParameters throws and the fallback path below runs.
            int pWidth = 1920;
            int pHeight = 1080;
            if (null != previewSize) {
                params.setPreviewSize(previewSize.width, previewSize.height);
                pWidth = previewSize.width;
                pHeight = previewSize.height;
            } else {
                params.setPreviewSize(pWidth, pHeight);
            }
            // Pictures are requested at the same width and height as the preview; a chosen
            // 1280x720 preview also gives 1280x720 pictures.
            params.setPictureSize(pWidth, pHeight);
            camera.setParameters(params);
            camera.startPreview();
            // Focus is requested once after each preview start, and no callback is passed.
            autoFocus();
        } catch (Exception e) {
            // The fallback keeps the camera's default sizes and only reapplies the orientation. If
            // that fails too, the camera field is nulled and every public method becomes a no-op.
            // The camera is released before the field is nulled.
            try {
                Camera.Parameters params = camera.getParameters();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                    params.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    params.setRotation(0);
                }
                camera.setParameters(params);
                camera.startPreview();
                autoFocus();
            } catch (Exception ex) {
                e.printStackTrace();
                this.camera.release();
                this.camera = null;
            }
        }
    }



    /**
     * Called from every constructor, so the callbacks are registered before the surface can exist.
     * The push-buffers type is needed for camera preview on old platform versions and is ignored
     * on newer ones.
     */
    private void initHolder() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }



    /**
     * Nulling the field makes later autoFocus, takePicture and surfaceChanged calls do nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }



    public void autoFocus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }



    /**
     * Only the JPEG callback is given; the shutter and raw callbacks are null. After a capture the
     * platform leaves the preview stopped, and this class restarts it only from surfaceChanged.
     */
    public void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null, callback);
        }
    }



    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Now that the size is known, set up the camera parameters and begin
        // the preview.
        if (camera == null) {
            return;
        }
        // The preview is stopped first because setupPreview changes the preview size, which the
        // camera does not accept while previewing.
        camera.stopPreview();
        setupPreview(holder);
    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, acquire the camera and tell it where
        // to draw.
        camera = CamParaUtil.openCamera();
        // openCamera may return null; the surface then stays empty and the other callbacks skip
        // all camera work.
        if (camera != null) {
            setupPreview(holder);
        }
    }



    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        releaseCamera();
    }
}
