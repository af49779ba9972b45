/*
 * Runs the RFID delivery screen: the scan button opens RfidActivity for a result, the returned
 * RFID codes are shown as box rows in DeliveryWithRfidView, and the done button sends the
 * comma-joined box numbers to the model. The reply lists the boxes the server returned; those are
 * dropped from the view and the rest stay for another attempt, or, when none are missing, the
 * screen closes shortly after. The view's list is the only state carried between scans and the
 * request.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.app.Activity;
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

@MVPRouter(modelDelegate = DeliveryModel.class, viewDelegate = DeliveryWithRfidView.class)
public class DeliveryWithRfidActivity extends ActivityPresenterDelegate<DeliveryModel, DeliveryWithRfidView>
        implements View.OnClickListener {
    /**
     * Request code passed to RfidActivity and checked in onActivityResult to recognise its reply.
     */
    public static final int SCAN_RFID_RESULT = 0x65;

    private String idType = "2";//箱子使用rfid编码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    private void toDeliveryBox() {
        mModelDelegate.reqDelivery(this, mViewDelegate.getBoxNos(), idType, new OnResultListener<PagesBean<String>>() {
            @Override
            public void onResult(PagesBean<String> data) {
                // getBoxNoList builds a new list, so the removals below do not touch the adapter.
                List<DProduct> list = mViewDelegate.getBoxNoList();
                // Boxes sent minus boxes returned; e.g. 5 sent and 3 returned gives 2, so the
                // toast reports 3 succeeded and 2 failed. Zero or a negative value takes the
                // all-success branch.
                int diff = list.size() - data.items.size();
                if (diff > 0) {
                    String str = "成功收货" + data.items.size() + "，失败" + diff;
                    ToastUtils.showCommonToastFromBottom(DeliveryWithRfidActivity.this, str);
                    for (int i = 0; i < data.items.size(); i++) {
                        String itemid = data.items.get(i);
                        for (int j = 0; j < list.size(); j++) {
                            DProduct p = list.get(j);
                            // Only the first row with a matching box number is removed for each
                            // returned id.
                            if (itemid.equals(p.getBoxNo())) {
                                list.remove(p);//如果存在则移除
                                break;
                            }
                        }
                    }
                    // This clears the adapter's data entirely, so the failed boxes are added back
                    // afterwards.
                    mViewDelegate.refreshList();
                    mViewDelegate.addDatas(list);
                } else {
                    ToastUtils.showCommonToastFromBottom(DeliveryWithRfidActivity.this, "收货成功");
                    toExit();//全部收货成功
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(DeliveryWithRfidActivity.this, errMsg);
            }
        });
    }

    private void toExit() {
        // Finishing 1500 ms later leaves the success toast on screen before the activity closes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1500);
    }

    private void toScanRfid() {
        Intent intent = new Intent(this, RfidActivity.class);
        Go.startActivityForResult(this, intent, SCAN_RFID_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_RFID_RESULT && resultCode == Activity.RESULT_OK) {
            // Reads the "rfids" string list extra; each code becomes a DProduct whose box number
            // is that code, and addDatas skips codes already listed, so repeated scans add only
            // new boxes.
            ArrayList<String> list = data.getStringArrayListExtra("rfids");
            if (list.size() > 0) {
                List<DProduct> boxList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    DProduct product = new DProduct();
                    product.setBoxNo(list.get(i));
                    boxList.add(product);
                }
                if (boxList.size() > 0) {
                    mViewDelegate.addDatas(boxList);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                toScanRfid();
                break;
            case R.id.btn_done:
                // Stops the request when nothing has been scanned, so reqDelivery never receives
                // an empty box list.
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫描箱子RFID编号");
                } else {
                    toDeliveryBox();
                }
                break;
        }
    }
}
