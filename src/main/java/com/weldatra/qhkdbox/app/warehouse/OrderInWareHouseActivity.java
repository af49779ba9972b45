/*
 * QR-code screen for putting the boxes of an order into a store: scans add box numbers to the
 * view, and the done button sends them all with the store id of the cached account. Unlike the
 * plain intake screen, the result is a plain string and no per-box outcome is checked. Any result
 * counts as success and the screen closes after a delay, while a failure only shows the error and
 * leaves the list as it is.
 */
package com.weldatra.qhkdbox.app.warehouse;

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
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = WarehouseModel.class,viewDelegate = OrderInWareHouseView.class)
public class OrderInWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel,OrderInWareHouseView> implements View.OnClickListener  {

    /**
     * Request code for the QR scanner, checked in onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void done(){
        if(mViewDelegate.getListSize() == 0){
            ToastUtils.showCommonToastFromBottom(this,"请先扫码");
            return;
        }
        // The store id comes from the account cached by CacheDataManager and is read again on each
        // done press.
        AccountInfo mAccoutInfo =  CacheDataManager.getInstance().getAccountInfo();
        mModelDelegate.reqOrderInWarehouse(this, mAccoutInfo.getStoreId(), mViewDelegate.getBoxNos(), new OnResultListener<String>(){

            // The returned string is not read. The toast is shown and finish runs 1500 ms later so
            // the toast can be seen.
            public void handleOrderResult(String s) {
                ToastUtils.showCommonToastFromBottom(OrderInWareHouseActivity.this, "入库成功");
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                finish();
                            }
                        },
                        1500);
            }

            @Override
            public void onFailed(String errMsg) {
              ToastUtils.showCommonToastFromBottom(OrderInWareHouseActivity.this,errMsg);
            }

            @Override
            public void onResult(String o) {
                handleOrderResult(o);
            }
        });

    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }
    /**
     * Annotated with camera and both location permissions for the permission check around this
     * method. The scanner is started from the application context.
     */
    @CheckPermission(finish = false, permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, message = R.string.permission_photo_tip)
    private void startQrCode() {
        Intent intent=new Intent(getApplication(), ScanQrActivity.class);
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==ONE_CAPTURE_REQUEST&&resultCode== Activity.RESULT_OK){
            // Only a non-empty "one_result" code is passed on to the view as a new box.
            String code = data.getStringExtra("one_result");
            if(!TextUtils.isEmpty(code)){
                DProduct product = new DProduct();
                product.setBoxNo(code);
                mViewDelegate.addData(product);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_scan:
                startQrCode();
                break;

            case R.id.btn_done:
                done();
                break;
        }
    }
}
