/*
 * Takes one photo with CustomCameraPreview and returns it to the caller. start opens this screen
 * for a result with REQUEST_CODE. The shutter button asks the preview for a picture, and the bytes
 * arrive in the picture callback. savePicture writes them to a timestamped file under moonbox/temp
 * on external storage, then the screen finishes with RESULT_OK and the file path in "imagePath".
 * Cancel finishes without setting a result, and tapping the preview only refocuses.
 */
package com.weldatra.qhkdbox.app.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.base.BaseActivity;
import com.weldatra.qhkdbox.utils.FileUtils;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.view.camera.CustomCameraPreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自定义相机：CustomCameraPreview 预览，点拍照把相机交回的 JPEG 存进 moonbox/temp，
 * 以 RESULT_OK 和 "imagePath" 返回给调用者（请求码 {@link #REQUEST_CODE}）。
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request code the caller's onActivityResult looks for.
     */
    public static final int REQUEST_CODE = 19;

    private CustomCameraPreview mCameraPreview;
    /**
     * True from the shutter tap until saving fails or the screen finishes; it blocks a second
     * takePicture while one is in progress.
     */
    private boolean mTaking;

    /**
     * The caller must be an Activity, since the result comes back to its onActivityResult with
     * REQUEST_CODE.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        mCameraPreview = (CustomCameraPreview) findViewById(R.id.camera_preview);
        findViewById(R.id.camera_take_iv).setOnClickListener(this);
        findViewById(R.id.camera_cancel_tv).setOnClickListener(this);
        // The preview is also a click target, so tapping the live image runs autofocus.
        mCameraPreview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_take_iv:
                takePhoto();
                break;
            case R.id.camera_cancel_tv:
                finish();
                break;
            case R.id.camera_preview:
                mCameraPreview.autoFocus();
                break;
        }
    }

    private void takePhoto() {
        // One picture at a time: a second tap while the camera works is ignored.
        if (mTaking) {
            return;
        }
        // Set before takePicture so that a tap arriving before the callback is dropped; it is
        // cleared only when saving fails, because on success the screen finishes.
        mTaking = true;
        mCameraPreview.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                savePicture(data);
            }
        });
    }

    private void savePicture(byte[] data) {
        // The name is the current time in milliseconds, giving moonbox/temp/<millis>.jpg under the
        // external storage root, so successive photos go to distinct files.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
                + "moonbox/temp/" + System.currentTimeMillis() + ".jpg");
        FileUtils.createFile(file);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            // Resetting the flag lets the user press the shutter again after the failure toast.
            mTaking = false;
            ToastUtils.showCommonToastFromBottom(this, "照片保存失败，请重拍");
            return;
        } finally {
            // The stream is closed on both the success and the failure path, and an error while
            // closing is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after the bytes were written; the caller reads the path from "imagePath".
        Intent intent = new Intent();
        intent.putExtra("imagePath", file.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
