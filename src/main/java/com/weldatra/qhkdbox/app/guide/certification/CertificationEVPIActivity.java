/*
 * Turns a photo of a document into recognised data. The button (behind a camera and storage
 * permission check) offers a dialog to take a photo with CameraActivity or pick one from the
 * albums. The image path comes back through onActivityResult. Luban then compresses the image into
 * a temporary directory, and the compressed file is sent as a Base64 string through the model's
 * reqOCR. A successful parse opens CertificationEVPIShowActivity with the OCRResult.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.camera.CameraActivity;
import com.weldatra.qhkdbox.dialog.CameraSelectedDialog;
import com.weldatra.qhkdbox.entity.OCRResult;
import com.weldatra.qhkdbox.utils.CameraUtils;
import com.weldatra.qhkdbox.utils.FileUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@MVPRouter(viewDelegate = CertificationEVPIView.class , modelDelegate = CertificationEVPIModel.class)
public class CertificationEVPIActivity extends ActivityPresenterDelegate<CertificationEVPIModel , CertificationEVPIView>
        implements View.OnClickListener {

    /**
     * Set to a fresh temporary path when the user chooses to take a photo. It is read back only
     * when a REQUEST_CODE_CAMERA result arrives.
     */
    String mTempFilePath;

    public static final int REQUEST_CODE_CAMERA = 101;
    public static final int REQUEST_CODE_PICTURES = 102;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this , R.id.activity_certification_evpi_btn);
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so nothing is compressed or uploaded.
        if (resultCode == RESULT_OK) {
            String path = "";
            if (requestCode == REQUEST_CODE_CAMERA) {
                path = mTempFilePath;
            } else if (requestCode == REQUEST_CODE_PICTURES) {
                // Album picks are resolved to a file path by CameraUtils from the returned intent.
                path = CameraUtils.handleOpenPicturesResult(this, data);
            } else if (requestCode == 19) {
                // result of CameraActivity
                path = data.getStringExtra("imagePath");
            } else {
                // Unknown request codes leave before compression starts.
                return;
            }

            expressImage(path);

        }
    }

    @Override
    public void onClick(View v) {
        showCameraDialog();
    }

    @CheckPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, finish = false , message = R.string.auth_message_camera)
    private void showCameraDialog(){
        new CameraSelectedDialog().setListener(new CameraSelectedDialog.PhotoSourceListener() {
            @Override
            public void onTakePhotos(CameraSelectedDialog dialog) {
                dialog.dismiss();
                // The timestamp gives each photo its own name, for example <external
                // storage>/moonbox/temp/<millis>.png. The file is created before the camera
                // starts.
                mTempFilePath = getTempFilePath();
                FileUtils.createFile(new File(mTempFilePath));
                // CameraActivity reports back under request code 19 with an "imagePath" extra,
                // which onActivityResult reads.
                CameraActivity.start(CertificationEVPIActivity.this);
            }

            @Override
            public void onSelectFromAlbums(CameraSelectedDialog dialog) {
                dialog.dismiss();
                CameraUtils.openPictures(CertificationEVPIActivity.this, REQUEST_CODE_PICTURES);
            }
        }).show(getSupportFragmentManager(), CameraSelectedDialog.class.getSimpleName());
    }

    private void expressImage(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(getTempDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String filePath) {
                        // Only these files are compressed: empty paths are rejected, and so are
                        // paths ending in ".gif", compared in lower case.
                        return !TextUtils.isEmpty(filePath) && !filePath.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is read back as Base64 text, which becomes the
                        // "image" request parameter.
                        upLoadOCR(FileUtils.fileToBase64String(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only shows a toast asking the user to choose
                        // again; no request is sent.
                        ToastUtils.showCommonToastFromBottom(CertificationEVPIActivity.this, "图片压缩失败，请重选择");
                    }
                })
                .launch();
    }

    final String getTempFilePath() {
        // The external storage root followed by "moonbox/temp/", the current time in milliseconds
        // and ".png".
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "moonbox/temp/" + System.currentTimeMillis() + ".png";
    }

    /**
     * The same directory without a file name, used as Luban's target directory.
     */
    private String getTempDir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "moonbox/temp/";
    }

    private void upLoadOCR(String data){
        mModelDelegate.reqOCR(this, data, new OnResultListener<OCRResult>() {
            @Override
            public void onResult(OCRResult entity) {
                // The parsed result travels to the display screen under "OCRResult". This activity
                // stays open underneath.
                Intent intent = new Intent(CertificationEVPIActivity.this, CertificationEVPIShowActivity.class);
                intent.putExtra("OCRResult", entity);
                Go.startActivity(CertificationEVPIActivity.this, intent);
            }

            @Override
            public void onFailed(String resultMsg) {
                ToastUtils.showCommonToastFromBottom(CertificationEVPIActivity.this, resultMsg);
            }
        });
    }
}
