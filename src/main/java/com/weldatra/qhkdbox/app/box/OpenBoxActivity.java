/*
 * Screen for opening a box. The scan button launches ScanQrActivity for a result. The open button,
 * or a scan that comes back, sends the model's open request with the box number and the optional
 * open code read from the view. A success is shown by OpenBoxView.showOpenBox, and a failure
 * message appears as a bottom toast.
 */
package com.weldatra.qhkdbox.app.box;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.entity.DOpenBox;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 首页扫码开箱：扫箱码(或录入箱号)后请求开箱，可带收件人收到的开箱码。
 */
@MVPRouter(modelDelegate = OpenBoxModel.class, viewDelegate = OpenBoxView.class)
public class OpenBoxActivity extends ActivityPresenterDelegate<OpenBoxModel, OpenBoxView> implements View.OnClickListener {

    /**
     * This request code links the scan launched in startQrCode to its result in onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons are routed to onClick.
        mViewDelegate.setOnClickListener(this, R.id.btn_scan, R.id.btn_open);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }

    @CheckPermission(finish = false, permissions = {Manifest.permission.CAMERA}, message = R.string.permission_photo_tip)
    private void startQrCode() {
        Go.startActivityForResult(this, new Intent(getApplication(), ScanQrActivity.class), ONE_CAPTURE_REQUEST);
    }

    private void openBox() {
        // Both fields are read at the moment of the call. An empty open code is sent as an empty
        // string, because the view trims the text.
        mModelDelegate.reqOpenBox(this, mViewDelegate.getBoxNo(), mViewDelegate.getOpenCode(), new OnResultListener<DOpenBox>() {
            @Override
            public void onResult(DOpenBox result) {
                mViewDelegate.showOpenBox(result);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(OpenBoxActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;
            case R.id.btn_open:
                KeyboardUtils.hideKeyboard(this);
                // The manual path requires a box number. The open code may be empty.
                if (TextUtils.isEmpty(mViewDelegate.getBoxNo())) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫码");
                    return;
                }
                openBox();
                break;
            default:
                break;
        }
    }

    /**
     * A scanned code fills the box number and asks to open at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            // The scanner's code arrives in the "one_result" extra. An empty value leaves the
            // field unchanged and sends no request.
            String boxNo = data.getStringExtra("one_result");
            if (!TextUtils.isEmpty(boxNo)) {
                mViewDelegate.setBoxNo(boxNo);
                // A scan opens the box at once, without pressing the open button, using whatever
                // open code is already typed.
                openBox();
            }
        }
    }
}
