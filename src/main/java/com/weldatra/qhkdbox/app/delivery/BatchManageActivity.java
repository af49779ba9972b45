/*
 * Screen for editing the product list of one box. A scanned box number loads that box's current
 * products, and further scans add product codes either to the main list or to a popup selection
 * list. The done button sends the box number and the comma-joined codes to the model. The activity
 * starts scans and sends requests, while the view delegate holds the lists and the popup. Every
 * scan goes through startQrCode with a request code, and onActivityResult routes the returned
 * "one_result" text by that code: 108 loads the box, 1002 fills the popup list and 1003 adds to
 * the main list.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.delivery.modal.BatchManageModel;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.ReProductBean;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = BatchManageModel.class, viewDelegate = BatchManageView.class)
public class BatchManageActivity extends ActivityPresenterDelegate<BatchManageModel, BatchManageView> implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell which kind of scan returned, so they must stay
     * distinct from each other.
     */
    public static final int ONE_CAPTURE_REQUEST = 108;
    public static final int PRODUCT_CAPTURE_REQUEST = 1002;
    public static final int ITEMS_CAPTURE_REQUEST = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan, R.id.btn_done, R.id.btn_add_product_id, R.id.btn_remove_product_id, R.id.btn_clear);
    }

    /**
     * The annotation ties opening the scanner to camera and location permissions, with
     * R.string.permission_hint as its message. The request code is passed on unchanged so the
     * result can be routed later.
     */
    @CheckPermission(
            finish = false,
            permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            },
            message = R.string.permission_hint)
    private void startQrCode(final int requestCode) {
        Go.startActivityForResult(this, new Intent(getApplication(), ScanQrActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed scan returns here, before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The scanner's text is read from the "one_result" extra. An empty or missing value ends
        // handling for every request code.
        String result = data.getStringExtra("one_result");
        if (TextUtils.isEmpty(result)) {
            return;
        }

        if (requestCode == ONE_CAPTURE_REQUEST) {
            // Loads the products already in the scanned box, passing the fixed "0" argument as is.
            // On success the view shows the box number and replaces the main list with the
            // returned items.
            mModelDelegate.reqBatchBoxList(this, result, "0", new OnResultListener<PagesBean<ReProductBean>>() {
                @Override
                public void onResult(PagesBean<ReProductBean> bean) {
                    mViewDelegate.setBoxData(result, bean.getItems());
                }

                @Override
                public void onFailed(String message) {
                    ToastUtils.showCommonToastFromBottom(BatchManageActivity.this, message);
                }
            });
        }else if(requestCode == PRODUCT_CAPTURE_REQUEST){
            // Codes scanned from the popup go to its selection list, where repeated codes are
            // dropped.
            mViewDelegate.addProductId(result);
        }else if(requestCode == ITEMS_CAPTURE_REQUEST){
            // Codes scanned from the add button go straight into the main list, also without
            // repeats.
            mViewDelegate.addProductItem(result);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                toGetBoxNo();
                break;
            case R.id.btn_done:
                // The keyboard is hidden before the update request is sent.
                KeyboardUtils.hideKeyboard(this);
                toDeliveryBox();
                break;
            case R.id.btn_add_product_id:
                addProductItem();
                break;
            case R.id.btn_remove_product_id:
                // The popup opens in removal mode here, and this is the only call of
                // operateProduct.
                operateProduct(false);
                break;
            case R.id.btn_clear:
                deleteAllProItems();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first, and only the positive button's listener empties the main list.
     */
    private void deleteAllProItems(){
        new MoonBoxAlertLevelDialog.Builder()
                .setTitle("删除")
                .setMessage("是否全部清除商品？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View v) {
                        mViewDelegate.clearAllProductIds();
                    }
                }).build().show(getSupportFragmentManager(),MoonBoxAlertLevelDialog.class.getName());
    }
    private void operateProduct(boolean isAdd){
        mViewDelegate.showPopProSelect(isAdd);
    }

    private void toDeliveryBox() {
        String boxNo = mViewDelegate.getBoxNum();
        // The box number is read back from the view's text. An empty value, or the text "请添加箱号",
        // means no box has been scanned yet, so nothing is sent.
        if (TextUtils.isEmpty(boxNo) || boxNo.equals("请添加箱号")) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫描箱号");
            return;
        }

        // Sends the box number together with the comma-joined product codes of the main list. An
        // empty list sends an empty string.
        mModelDelegate.reqBatchBoxUpdate(this, boxNo, mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<ReProductBean>>() {
            @Override
            public void onResult(PagesBean<ReProductBean> bean) {
                ToastUtils.showCommonToastFromBottom(BatchManageActivity.this, "更新成功！");
                toExit();
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(BatchManageActivity.this, message);
            }
        });
    }

    /**
     * Closes the screen 1500 ms later so the success toast is still visible when it goes.
     */
    private void toExit() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    private void toGetBoxNo() {
        startQrCode(ONE_CAPTURE_REQUEST);
    }
    /**
     * Public because the popup's scan button calls it through the activity. Its results end up in
     * the view's addProductId.
     */
    public void goScanProduct(){
        startQrCode(PRODUCT_CAPTURE_REQUEST);
    }
    private void addProductItem(){
        // Caps the main list at 100 entries: with 100 already listed, the scanner is not opened.
        // The check runs before the scan, not when the result arrives.
        if(mViewDelegate.getListSize() >= 100){
            ToastUtils.showCommonToastFromBottom(this,"最多只能扫描一百件商品");
            return;
        }
        startQrCode(ITEMS_CAPTURE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is also hidden when the screen is destroyed.
        KeyboardUtils.hideKeyboard(this);
    }
}
