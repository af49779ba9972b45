/*
 * Handles putting boxes into the warehouse by QR code. Each scan result is added to the view's
 * list, and the done button sends every listed box number to the model in one request. The scan
 * button goes through startQrCode to the scanner, whose result comes back in onActivityResult.
 * When the response arrives, its items (the box numbers that went in) are removed from the view's
 * own list, so only failed boxes stay on screen for another try. When nothing failed, the screen
 * closes after a short delay.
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
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class,viewDelegate = InWareHouseView.class)
public class InWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel,InWareHouseView> implements View.OnClickListener  {

    /**
     * Request code matched in onActivityResult to tell scanner results apart from other returns.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    /**
     * Sends the comma-joined box numbers with the fixed value "1" as second argument. An empty
     * list stops here with a prompt to scan first, so the request is only sent with at least one
     * box.
     */
    private void done(){
        if(mViewDelegate.getListSize() == 0){
            ToastUtils.showCommonToastFromBottom(this,"请先扫码");
            return;
        }
        mModelDelegate.reqInWarehouse(this, "1", mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<String>>(){
            public void handleReqResult(PagesBean<String> stringPagesBean) {
                List<DProduct> list= mViewDelegate.getBoxNoList();
                // dis counts boxes not confirmed. For example, 5 listed and 3 returned gives 3
                // successes and 2 failures, and the 3 matching boxes are dropped from the list.
                int size = list.size();
                int successSize = stringPagesBean.items.size();
                int dis = size - successSize;
                if(dis > 0){
                    String format = "成功入库"+successSize +"，失败"+dis;
                    ToastUtils.showCommonToastFromBottom(InWareHouseActivity.this, format);
                    // getBoxNoList returns the view's own list, so these removals change what the
                    // adapter shows, and refreshList then only has to notify it. Each returned
                    // number removes at most one entry, the first with that box number.
                    for (int i = 0; i < successSize; i++) {
                        String boxNo = stringPagesBean.items.get(i);
                        for(int j=0;j<list.size();j++){
                            DProduct product = list.get(j);
                            if(boxNo.equals(product.getBoxNo())){
                                list.remove(product);
                                break;
                            }
                        }
                    }
                    mViewDelegate.refreshList();
                }else{
                    ToastUtils.showCommonToastFromBottom(InWareHouseActivity.this, "入库成功");
                    toExit();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(InWareHouseActivity.this,errMsg);
            }

            @Override
            public void onResult(PagesBean<String> o) {
                handleReqResult(o);
            }
        });

    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }
    /**
     * Declares camera and both location permissions for the permission check around this method.
     * The scanner is started from the application context.
     */
    @CheckPermission(finish = false, permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, message = R.string.permission_photo_tip)
    private void startQrCode() {
        Intent intent=new Intent(getApplication(), ScanQrActivity.class);
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }

    /**
     * Closes the screen 1500 ms later so the success toast is seen first.
     */
    private void toExit(){
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        finish();
                    }
                },
                1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==ONE_CAPTURE_REQUEST&&resultCode== Activity.RESULT_OK){
            // The scanner returns a single code under "one_result". Empty or missing codes are
            // ignored, and repeats are dropped by addData.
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
