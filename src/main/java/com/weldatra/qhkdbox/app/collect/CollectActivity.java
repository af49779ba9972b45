/*
 * Screen that gathers box numbers by QR scanning and submits them in one collect request. The scan
 * button opens ScanQrActivity for a result, and each non-empty number it returns is added to the
 * view's list as a DProduct. The done button needs a non-empty list. It then sends the list,
 * receiver mobile, white-name state and idType to the model. On reply, succeeded numbers are
 * removed from the list and the failures stay for another try, or the activity finishes after a
 * short delay if nothing failed.
 */
package com.weldatra.qhkdbox.app.collect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.List;

@MVPRouter(
        modelDelegate = CollectModel.class,
        viewDelegate = CollectView.class
)
public class CollectActivity extends ActivityPresenterDelegate<CollectModel, CollectView> implements View.OnClickListener {

    public static final int ONE_CAPTURE_REQUEST = 101;

    /**
     * Sent unchanged with every collect request; nothing in this class reassigns it.
     */
    private String idType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this,
                R.id.btn_scan, R.id.btn_rfid, R.id.btn_done);
    }

    /**
     * Carries the CheckPermission annotation listing camera and location permissions. The scanned
     * value comes back in onActivityResult under ONE_CAPTURE_REQUEST.
     */
    @CheckPermission(finish = false,
            permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
            message = 2131624118)
    private void startQrCode() {
        Go.startActivityForResult(this, new Intent(getApplication(), ScanQrActivity.class), ONE_CAPTURE_REQUEST);
    }

    private void toGetBoxNo() {
        startQrCode();
    }

    private void toScanRfid() {
        ToastUtils.showCommonToastFromBottom(this, "正在开发中...");
    }

    private void toCollectBox() {
        // The prompt below appears only when the mobile is empty and the white-name state is true.
        // An entered mobile, or white-name off, lets the request go out.
        if (!TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) || !mViewDelegate.getWhiteNameState()) {
            // TextUtils.isEmpty is true for null too, so a null mobile is sent as an empty string.
            String receiverMobile = TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) ? "" : mViewDelegate.getReceiverMobile();
            mModelDelegate.reqCollect(this, mViewDelegate.getBoxNos(), receiverMobile, mViewDelegate.getWhiteNameState(), idType, new OnResultListener<PagesBean<String>>() {
                @Override
                public void onResult(PagesBean<String> result) {
                    List<DProduct> boxNoList = mViewDelegate.getBoxNoList();
                    // result.items holds the numbers that succeeded, so pos is the failure count.
                    // Example: 5 listed, 3 returned gives pos 2, the toast reads 成功发货3，失败2, and
                    // those 3 are removed. A pos of 0 or less goes to the all-success branch.
                    int pos = boxNoList.size() - result.items.size();
                    if (pos > 0) {
                        String msg = "成功发货" + result.items.size() + "，失败" + pos;
                        ToastUtils.showCommonToastFromBottom(CollectActivity.this, msg);
                        for (int i = 0; i < result.items.size(); i++) { // 移除成功揽收的单号
                            String success = result.items.get(i);
                            for (int j = 0; j < boxNoList.size(); j++) {
                                DProduct product = boxNoList.get(j);
                                if (success.equals(product.getBoxNo())) {
                                    // The break stops the inner loop right after removal, so the
                                    // shifted indices are never read and only the first matching
                                    // entry goes per success.
                                    boxNoList.remove(product);
                                    break;
                                }
                            }
                        }
                        // The list is edited in place, so the view must be told to redraw it.
                        mViewDelegate.refreshList();
                        // 此次发货有失败的单号
                    } else {
                        ToastUtils.showCommonToastFromBottom(CollectActivity.this, "发货成功");
                        toExit();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    ToastUtils.showCommonToastFromBottom(CollectActivity.this, msg);
                }
            });
        } else {
            ToastUtils.showCommonToastFromBottom(this, "请录入收件人手机号");
        }
    }

    private void toExit() {
        // The finish is posted to run 1500 ms later instead of running at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CollectActivity.this.finish();
            }
        }, 1500);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chechbox_name:
                mViewDelegate.toSettingsWhiteName();
                break;
            case R.id.btn_scan:
                toGetBoxNo();
                break;
            case R.id.btn_rfid:
                toScanRfid();
                break;
            case R.id.btn_done:
                // The keyboard is hidden before the empty-list check, so it closes even when the
                // check stops the submit.
                KeyboardUtils.hideKeyboard(this);
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫码");
                    return;
                }
                toCollectBox();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Reads the scanner's result under the key "one_result"; a null or empty value adds
            // nothing to the list.
            String boxNo = data.getStringExtra("one_result");
            if (!TextUtils.isEmpty(boxNo)) {
                DProduct product = new DProduct();
                product.setBoxNo(boxNo);
                mViewDelegate.addData(product);
            }
        }
    }

}
