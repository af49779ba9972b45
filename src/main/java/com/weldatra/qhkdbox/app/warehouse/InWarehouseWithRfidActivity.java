/*
 * RFID variant of the warehouse intake screen: the scan button opens RfidActivity, and the box
 * numbers it returns are merged into the view's list. The done button checks that the list is not
 * empty, then done() sends every listed box number to the model with idType. Boxes named in the
 * response are removed from a copy of the list. The view is then cleared and refilled with the
 * remaining boxes, so only failed ones stay shown. If none failed, the screen closes after a short
 * delay.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.rfid.RfidActivity;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class,viewDelegate = InWarehouseWithRfidView.class)
public class InWarehouseWithRfidActivity extends ActivityPresenterDelegate<WarehouseModel,InWarehouseWithRfidView> implements View.OnClickListener  {

    /**
     * Sent as the second argument of reqInWarehouse, where the QR screen passes "1".
     */
    private String idType = "2";

    /**
     * Request code for the RFID reader, checked in onActivityResult.
     */
    public static final int SCAN_RFID_RESULT = 101;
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
        mModelDelegate.reqInWarehouse(this,idType, mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<String>>(){
            public void handleReqResult(PagesBean<String> stringPagesBean) {
                // Here getBoxNoList builds a new list from the adapter's items, so removing from
                // it does not touch the screen until the clear and re-add below.
                List<DProduct> list= mViewDelegate.getBoxNoList();
                int size = list.size();
                int successSize = stringPagesBean.items.size();
                // For example, 4 listed and 1 returned gives 1 success and 3 failures, and the
                // list keeps those 3.
                int dis = size - successSize;
                if(dis > 0){
                    String format = "成功入库"+successSize +"，失败"+dis;
                    ToastUtils.showCommonToastFromBottom(InWarehouseWithRfidActivity.this, format);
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
                    // The list is emptied and the failed boxes are added back.
                    mViewDelegate.refreshList();
                    mViewDelegate.addDatas(list);
                }else{
                    ToastUtils.showCommonToastFromBottom(InWarehouseWithRfidActivity.this, "入库成功");
                    toExit();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(InWarehouseWithRfidActivity.this,errMsg);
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

    private void toExit(){
        // Delays finish by 1500 ms so the success toast stays visible before the screen closes.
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
        if(requestCode==SCAN_RFID_RESULT&&resultCode== Activity.RESULT_OK){
            // The reader returns all read tags under "rfids". Each becomes a DProduct with that
            // number as its box number, and addDatas skips those already listed.
            ArrayList<String> rfidList = data.getStringArrayListExtra("rfids");
            if(rfidList.size()>0){
                List<DProduct> list = new ArrayList<>();
                for(int i=0;i<rfidList.size();i++){
                    DProduct product = new DProduct();
                    product.setBoxNo(rfidList.get(i));
                    list.add(product);
                }
                if(list.size()>0){
                    mViewDelegate.addDatas(list);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_scan:
                toScanRfid();
                break;

            case R.id.btn_done:
                startFinishOrder();
                break;
        }
    }

    private void toScanRfid() {
        Intent intent = new Intent(this, RfidActivity.class);
        Go.startActivityForResult(this, intent, SCAN_RFID_RESULT);
    }

    /**
     * Runs the same empty check as done() but with a prompt to scan box RFID numbers first, so
     * that is the message the user sees.
     */
    private void startFinishOrder(){
        if(mViewDelegate.getListSize() == 0){
            ToastUtils.showCommonToastFromBottom(this,"请先扫描箱子RFID编号");
            return;
        }
        done();
    }
}
