/*
 * Lets the user collect box RFID numbers, send them in one out-warehouse request and handle
 * partial success. The scan button opens RfidActivity for a result, and onActivityResult wraps
 * each returned string in a DProduct and hands the batch to the view, which keeps only box numbers
 * not already listed. The done button sends the comma-joined box numbers through the model. The
 * reply's items are the box numbers that went out, so the activity either exits after a delay or
 * leaves only the failed boxes listed.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = OutWarehouseWithRfidView.class)
public class OutWarehouseWithRfidActivity extends ActivityPresenterDelegate<WarehouseModel, OutWarehouseWithRfidView> implements View.OnClickListener {

    /**
     * Request code for the RFID scan; onActivityResult acts only on results with this code and
     * RESULT_OK.
     */
    public static final int SCAN_RFID_RESULT = 101;

    /**
     * Sent unchanged as the id type argument of every out-warehouse request.
     */
    private String idType = "2";

    /**
     * Reply items are treated as the box numbers that succeeded. With 5 listed and 3 returned,
     * count is 2, the toast reports 3 and 2, and those 3 are dropped so only the 2 failed boxes
     * are shown again. When count is 0 or less, the activity shows success and closes.
     */
    private void done() {
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }

        mModelDelegate.reqOutWarehouse(this, idType, mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<String>>() {
            public void onSuccess(PagesBean<String> data) {
                // A copy of the adapter's items, so the removals below change nothing on screen by
                // themselves.
                List<DProduct> list = mViewDelegate.getBoxNoList();

                int count = list.size() - data.items.size();
                if (count > 0) {
                    String str = "成功出库" + data.items.size() + "，失败" + count;
                    ToastUtils.showCommonToastFromBottom(OutWarehouseWithRfidActivity.this, str);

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

                    // refreshList calls setNewData(null) on the adapter, so the shown list is
                    // emptied and the failed boxes are added back afterwards.
                    mViewDelegate.refreshList();
                    mViewDelegate.addDatas(list);
                } else {
                    ToastUtils.showCommonToastFromBottom(OutWarehouseWithRfidActivity.this, "出库成功");
                    toExit();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(OutWarehouseWithRfidActivity.this, msg);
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

    /**
     * Closes the activity 1500 ms after the success toast rather than at once; the Handler posts
     * to the calling thread's looper.
     */
    private void toExit() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    private void toScanRfid() {
        Go.startActivityForResult(this, new Intent(this, RfidActivity.class), SCAN_RFID_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests or cancelled scans are ignored; the "rfids" extra is read as
        // a list of box numbers.
        if (requestCode == SCAN_RFID_RESULT && resultCode == RESULT_OK) {
            ArrayList<String> rfids = data.getStringArrayListExtra("rfids");
            if (rfids.size() > 0) {
                List<DProduct> list = new ArrayList<>();
                for (int i = 0; i < rfids.size(); i ++) {
                    DProduct product = new DProduct();
                    product.setBoxNo(rfids.get(i));
                    list.add(product);
                }
                if (list.size() > 0) {
                    mViewDelegate.addDatas(list);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                toScanRfid();
                break;
            case R.id.btn_done:
                // An empty list stops here with a prompt to scan box RFID numbers before any
                // request is made.
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫描箱子RFID编号");
                    return;
                }

                done();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        initListener();
    }
}
