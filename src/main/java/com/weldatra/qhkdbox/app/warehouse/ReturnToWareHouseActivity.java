/*
 * Records boxes being returned to the warehouse by the person passed in the "person" extra.
 * onCreate reads that AccountInfo, and onStart shows the person's name. The scan button opens the
 * QR scanner for one code at a time, and each non-empty result becomes a DProduct added unless its
 * box number is already listed. The done button sends the person's id and the comma-joined box
 * numbers through the model, then either exits after a delay or keeps only the failed boxes
 * listed.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.Manifest;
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
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = ReturnToWareHouseView.class)
public class ReturnToWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, ReturnToWareHouseView> implements View.OnClickListener {

    /**
     * Request code for the single-code QR scan, checked in onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 0x65;

    /**
     * Set in onCreate from the "person" extra; onStart and done both read it, so both depend on
     * that extra being present.
     */
    private AccountInfo collectPersonInfo = null;

    private void done() {
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }

        // Reply items are taken as the box numbers that were returned. With 4 listed and 1
        // returned, count is 3, the toast reports 1 and 3, and that one box is removed.
        mModelDelegate.reqReturnToWarehouse(this, collectPersonInfo.getId(),  mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<String>>() {
            public void onSuccess(PagesBean<String> data) {
                // getBoxNoList hands back the view's own backing list, so each removal below
                // changes the adapter's data directly and refreshList only has to redraw.
                List<DProduct> list = mViewDelegate.getBoxNoList();

                int count = list.size() - data.items.size();
                if (count > 0) {
                    String str = "成功归还" + data.items.size() + "，失败" + count;
                    ToastUtils.showCommonToastFromBottom(ReturnToWareHouseActivity.this, str);

                    for (int i = 0; i < data.items.size(); i ++) {
                        String boxNo = data.items.get(i);
                        for (int j = 0; j < list.size(); j ++) {
                            DProduct temp = list.get(j);
                            if (boxNo.equals(temp.getBoxNo())) {
                                list.remove(temp);
                                break;
                            }
                        }
                    }

                    mViewDelegate.refreshList();
                } else {
                    ToastUtils.showCommonToastFromBottom(ReturnToWareHouseActivity.this, "归还成功");
                    toExit();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(ReturnToWareHouseActivity.this, msg);
            }

            @Override
            public void onResult(PagesBean<String> pagesBean) {
                onSuccess(pagesBean);
            }
        });
    }

    private void initListener(){
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    private void toExit() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan for this request code is read; a missing or empty "one_result"
        // string adds nothing.
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == RESULT_OK) {
            String rfid = data.getStringExtra("one_result");
            if (!TextUtils.isEmpty(rfid)) {
                DProduct product = new DProduct();
                product.setBoxNo(rfid);
                mViewDelegate.addData(product);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;
            case R.id.btn_done:
                done();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        initListener();

        Intent intent = getIntent();
        collectPersonInfo = (AccountInfo) intent.getSerializableExtra("person");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the name label is set again whenever the screen comes back to
        // the foreground.
        mViewDelegate.setViewDatas(collectPersonInfo);
    }

    // message is the string resource id of the permission rationale
    @CheckPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, finish = false, message = 2131624118)
    private void startQrCode() {
        Go.startActivityForResult(this, new Intent(getApplication(), ScanQrActivity.class), ONE_CAPTURE_REQUEST);
    }
}
