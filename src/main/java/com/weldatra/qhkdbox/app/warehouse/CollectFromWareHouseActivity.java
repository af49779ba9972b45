/*
 * Lets a person collect scanned boxes out of the warehouse. The collecting person arrives in the
 * launching intent under "person" and is shown each time onStart runs. The scan button opens
 * ScanQrActivity, and its "one_result" string becomes a DProduct added to the view's list. The
 * done button sends that person's id and the comma-joined box numbers through WarehouseModel. A
 * full success shows a toast and finishes after a delay; a partial success drops the accepted
 * boxes and keeps the rest on screen for another try.
 */
package com.weldatra.qhkdbox.app.warehouse;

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
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = CollectFromWareHouseView.class)
public class CollectFromWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, CollectFromWareHouseView> implements View.OnClickListener {
    /**
     * Request code for the scanner; onActivityResult compares against it to pick out scan results.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    /**
     * The person doing the collection, read from the intent in onCreate; onStart displays it and
     * done sends its id.
     */
    private AccountInfo collectPersonInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -- init Listener
        initListener();

        Intent intent = getIntent();
        collectPersonInfo = (AccountInfo) intent.getSerializableExtra("person");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again whenever the screen returns to the foreground,
        // such as after the scanner closes, so the name label is set again on each return.
        mViewDelegate.setViewDatas(collectPersonInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scanner's request code is handled here; a cancelled scan, or an empty or
        // missing result string, adds nothing.
        if (requestCode == ONE_CAPTURE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String boxNo = data.getStringExtra("one_result");
                if (!TextUtils.isEmpty(boxNo)) {
                    DProduct productInfo = new DProduct();
                    productInfo.setBoxNo(boxNo);
                    // addData ignores a box number already in the list, so scanning the same box
                    // twice keeps a single row.
                    mViewDelegate.addData(productInfo);
                }
            }
        }
    }

    /**
     * Routes both buttons to onClick, which tells them apart by view id.
     */
    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;
            case R.id.btn_done:
                done();
                break;
        }
    }

    @CheckPermission(permissions = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    }, finish = false, message = 2131624118)
    private void startQrCode() {
        // Opens the scanner for a result under ONE_CAPTURE_REQUEST, which onActivityResult
        // matches.
        Intent intent = new Intent(getApplication(), ScanQrActivity.class);
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }

    private void done() {
        // With an empty list nothing is sent; a toast asks the user to scan first.
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }
        // Sends the person's id and the box numbers joined by getBoxNos, for example "A,B,C"; the
        // listener runs when the request ends.
        mModelDelegate.reqCollectToWarehouse(this,
                collectPersonInfo.getId(),
                mViewDelegate.getBoxNos(),
                new OnResultListener<PagesBean<String>>() {
                    @Override
                    public void onResult(PagesBean<String> resultList) {
                        List<DProduct> boxNoList = mViewDelegate.getBoxNoList();

                        // Failures are the count sent minus the count the server returned. For
                        // example, 5 sent and 3 returned gives 2 failures, while zero or less
                        // takes the full-success branch.
                        int failCounts = boxNoList.size()-resultList.items.size();
                        if (failCounts>0){
                            String errMsg = "成功领用"+resultList.items.size()+"，失败"+failCounts;
                            ToastUtils.showCommonToastFromBottom(CollectFromWareHouseActivity.this, errMsg);
                            // 部分失败：从列表中移除已领用成功的箱子
                            for (int i=0; i<resultList.items.size(); i++){
                                String boxNo = resultList.items.get(i);
                                // getBoxNoList returns the view's own list, so each removal
                                // changes what the adapter shows. The inner loop stops at the
                                // first match because addData keeps box numbers unique.
                                for (int j=0; j<boxNoList.size(); j++){
                                    DProduct boxInfo = boxNoList.get(j);
                                    if (boxNo.equals(boxInfo.getBoxNo())){
                                        boxNoList.remove(boxInfo);
                                        break;
                                    }
                                }
                            }
                            // The adapter is told of the removals, leaving only the failed boxes
                            // for the next press of done.
                            mViewDelegate.refreshList();
                        }else{
                            ToastUtils.showCommonToastFromBottom(CollectFromWareHouseActivity.this, "领用成功");
                            toExit();
                        }
                    }

                    @Override
                    public void onFailed(String strErr) {
                        // On a failed request the list is left as it was, so done can be pressed
                        // again.
                        ToastUtils.showCommonToastFromBottom(CollectFromWareHouseActivity.this, strErr);
                    }
                });
    }

    private void initDatas() {
        List<DProduct> datas = new ArrayList<>();
        for (int i=0; i<30; i++){
            DProduct one = new DProduct();
            one.setBoxNo("1358778i9939393003030303");
            datas.add(one);
        }
        mViewDelegate.addDatas(datas);
    }

    /**
     * 跳转出去
     */
    private void toExit() {
        // The Handler is made on the UI thread here, so finish runs there 1500 ms after the
        // success toast is shown.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        handler.postDelayed(runnable, 1500);
    }
}
