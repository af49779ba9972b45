/*
 * Shows the account's profile and lets the user change the avatar, mobile number and express
 * company, or start certification. The avatar change is a chain of activity results: a camera shot
 * or album pick goes to ClipImageActivity, and the clipped image is compressed with Luban. It is
 * then uploaded, and the returned file id is saved to the server. Profile data comes from the
 * cache in onCreate and later from RefreshAccountInfo events on the RxBus, which the activity
 * subscribes to on create and leaves on destroy.
 */
package com.weldatra.qhkdbox.app.personal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.callback.UploadListener;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.camera.ClipImageActivity;
import com.weldatra.qhkdbox.app.express.ExpressCompanyListActivity;
import com.weldatra.qhkdbox.app.guide.certification.CertificationEVPIActivity;
import com.weldatra.qhkdbox.app.settings.mobile.MobileModifyActivity;
import com.weldatra.qhkdbox.dialog.CameraSelectedDialog;
import com.weldatra.qhkdbox.dialog.MoonBoxProgressDialog;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.ImageUrl;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.entity.RxBusEntity.RefreshAccountInfo;
import com.weldatra.qhkdbox.entity.UploadFileResult;
import com.weldatra.qhkdbox.utils.CameraUtils;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.FileUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ProgressDialogUtils;
import com.weldatra.qhkdbox.utils.RequestWrapper;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@MVPRouter(modelDelegate = PersonalInfoModel.class, viewDelegate = PersonalInfoView.class)
public class PersonalInfoActivity extends ActivityPresenterDelegate<PersonalInfoModel, PersonalInfoView> implements View.OnClickListener {

    /**
     * onActivityResult tells the results apart by these codes, so each must stay distinct.
     */
    public static final int REQUEST_CODE_CAMERA               = 101;
    public static final int REQUEST_CODE_PICTURES             = 102;
    public static final int REQUEST_CLIP_PHOTO                = 103;
    public static final int REQUEST_CODE_CHANGE_COMPANY_INFO  = 105;

    /**
     * Set when the camera is opened and kept in the saved state; the camera result reads it back
     * to locate the photo.
     */
    String mTempFilePath;
    /**
     * Created when compression begins and shared by the compress, upload and save callbacks; each
     * of their error or completion paths closes it.
     */
    private MoonBoxProgressDialog mProgressDialog;

    private void changeExpressCompany() {
        // The chosen company returns through onActivityResult under
        // REQUEST_CODE_CHANGE_COMPANY_INFO.
        Go.startActivityForResult(this, ExpressCompanyListActivity.class, REQUEST_CODE_CHANGE_COMPANY_INFO);
    }

    private void changeMobile() {
        Go.startActivity(this, MobileModifyActivity.class);
    }

    private void expressBitmapAndUpload(String imgPath) {
        // Created here but shown only in onStart. It stays open through the upload and closes when
        // the server save completes, or on a compress or upload error.
        mProgressDialog = ProgressDialogUtils.getProgressDialog(this, "上传中...", false);

        Luban.with(this)
                .load(imgPath)
                .ignoreBy(100)
                .setTargetDir(getTempDir())
                .filter(new CompressionPredicate() {
                    // GIFs are not compressed
                    @Override
                    public boolean apply(String string) {
                        return !TextUtils.isEmpty(string) && !string.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.showProgressDialog(mProgressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.closeProgressDialog(mProgressDialog);
                        ToastUtils.showCommonToastFromBottom(PersonalInfoActivity.this, "图片压缩失败，请重选择");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Success hands the compressed path to the upload while the dialog stays
                        // open.
                        uploadHeadImg(file.getPath());
                    }
                }).launch();
    }

    private String getTempDir() {
        // Same directory that getTempFilePath builds on, so camera photos and compressed images
        // end up together.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "moonbox/temp/";
    }

    final String getTempFilePath() {
        // Each call makes a new name from the current milliseconds, e.g.
        // .../moonbox/temp/1234567890123.png. The result must be stored, as showCameraDialog does,
        // rather than calling this method again.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "moonbox/temp/" + System.currentTimeMillis() + ".png";
    }

    private void initDatas(AccountInfo accountInfo) {
        // A null account, such as an empty cache or an event without one, leaves the screen as it
        // is.
        if (accountInfo == null) {
            return;
        }

        mViewDelegate.initItems(accountInfo);
        // The certification row gets a listener only for an uncertified account, so tapping it on
        // a certified account does nothing.
        if (!accountInfo.certificated) {
            mViewDelegate.setOnClickListener(this, R.id.activity_personal_info_certification_rl);
        }
    }

    private void registerRefreshRxBus() {
        // observeOn puts events on the main thread so initDatas can touch views. The subscription
        // is keyed to this activity so unRegisterRefreshRxBus can remove it.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshAccountInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RefreshAccountInfo>() {
                    @Override
                    public void call(RefreshAccountInfo event) {
                        initDatas(event.getAccountInfo());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable != null) {
                            ToastUtils.showCommonToastFromBottom(PersonalInfoActivity.this, throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * Annotated with the camera and external storage permissions the photo flow needs;
     * finish=false and the message resource are settings for the permission aspect.
     */
    @CheckPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, finish = false, message = R.string.permission_avatar)
    private void showCameraDialog() {
        new CameraSelectedDialog().setListener(new CameraSelectedDialog.PhotoSourceListener() {

            @Override
            public void onTakePhotos(CameraSelectedDialog dialog) {
                dialog.dismiss();
                mTempFilePath = getTempFilePath();
                File file = new File(mTempFilePath);
                FileUtils.createFile(file);
                CameraUtils.openCamera(PersonalInfoActivity.this, file, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onSelectFromAlbums(CameraSelectedDialog dialog) {
                dialog.dismiss();
                // An album pick returns its Uri in the result intent, so no temp path is prepared.
                CameraUtils.openPictures(PersonalInfoActivity.this, REQUEST_CODE_PICTURES);
            }

        }).show(getSupportFragmentManager(), CameraSelectedDialog.class.getSimpleName());
    }

    private void saveHeadImgToServer(String fileId, final MoonBoxProgressDialog progressDialog) {
        if (mModelDelegate != null) {
            mModelDelegate.saveHeadImg(this, fileId, new OnResultListener<ImageUrl>() {
                @Override
                public void onComplete() {
                    // Closes the dialog handed in from the upload, which is the one opened for
                    // compression, so it stays up until this save ends.
                    ProgressDialogUtils.closeProgressDialog(progressDialog);
                }

                @Override
                public void onFailed(String errorMsg) {
                    ToastUtils.showCommonToastFromBottom(PersonalInfoActivity.this, errorMsg);
                }

                @Override
                public void onResult(ImageUrl data) {
                    // Shows the returned URL and posts NeedToRefresh on the RxBus for whatever
                    // listens for it.
                    setHeadImg(data.url);
                    RxBus.getInstance().post(new NeedToRefresh());
                }
            });
        }
    }

    private void setHeadImg(final String headImgUrl) {
        // Posted to the UI thread because this callback's thread is not fixed here. The view
        // delegate is checked because the activity may be torn down by then.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mViewDelegate != null) {
                    mViewDelegate.setHeadImgUrl(headImgUrl);
                }
            }
        });
    }

    private void toCertification() {
        Go.startActivity(this, CertificationEVPIActivity.class);
    }

    private void unRegisterRefreshRxBus() {
        // Removes the subscriptions registered with this activity as the key.
        RxBus.getInstance().unSubscribe(this);
    }

    private void uploadHeadImg(String uploadFilePath) {
        mModelDelegate.uploadHeadImg(this, this, uploadFilePath, new UploadListener() {
            @Override
            public void onError(String errorMsg) {
                ProgressDialogUtils.closeProgressDialog(mProgressDialog);
                ToastUtils.showCommonToastFromBottom(PersonalInfoActivity.this, errorMsg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onProgress(long cuLength, long timeSpanMs, long totalLength, String httpInterface) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // The upload response is parsed into a file id, which the next request saves as
                // the head image. The dialog is passed along so that request can close it.
                UploadFileResult uploadFileResult = RequestWrapper.parseUploadFileResult(response);
                saveHeadImgToServer(uploadFileResult.getFileId(), mProgressDialog);
            }
        });
    }

    public void gotoClipActivity(Uri uri) {
        // A null Uri, e.g. an album result without data, ends the flow before clipping.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CLIP_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code, so nothing on screen
        // changes.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The camera photo is found through mTempFilePath rather than the intent, then clipped
        // like an album pick.
        if (requestCode == REQUEST_CODE_CAMERA) {
            gotoClipActivity(Uri.fromFile(new File(mTempFilePath)));
        } else if (requestCode == REQUEST_CODE_PICTURES) {
            gotoClipActivity(data.getData());
        } else if (REQUEST_CLIP_PHOTO == requestCode) {
            // The clipped image's Uri comes back in the result, and its file path goes on to
            // compression and upload.
            expressBitmapAndUpload(FileUtils.getRealPathFromUri(this, data.getData()));
        } else if (REQUEST_CODE_CHANGE_COMPANY_INFO == requestCode) {
            // A missing intent leaves the shown company unchanged; otherwise the Company extra is
            // displayed.
            if (data != null) {
                String company = data.getStringExtra("Company");
                mViewDelegate.setCompany(company);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The certification case is reached only when initDatas registered that row for an
        // uncertified account.
        switch (v.getId()) {
            case R.id.activity_personal_info_certification_rl:
                toCertification();
                break;
            case R.id.activity_personal_info_company_rl:
                changeExpressCompany();
                break;
            case R.id.activity_personal_info_mobile_rl:
                changeMobile();
                break;
            case R.id.gliv_head:
                showCameraDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path when the activity is recreated while the camera app is
        // open.
        if (savedInstanceState != null) {
            mTempFilePath = savedInstanceState.getString("mTempFilePath");
        }
        // The certification row is left out here because initDatas adds it only when needed.
        mViewDelegate.setOnClickListener(this, R.id.gliv_head, R.id.activity_personal_info_mobile_rl, R.id.activity_personal_info_company_rl);

        initDatas(CacheDataManager.getInstance().getAccountInfo());

        registerRefreshRxBus();
    }

    @Override
    protected void onDestroy() {
        unRegisterRefreshRxBus();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTempFilePath", mTempFilePath);
    }
}
