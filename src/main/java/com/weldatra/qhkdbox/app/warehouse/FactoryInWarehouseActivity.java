/*
 * Records boxes coming from the factory into the warehouse. The user scans boxes and picks a
 * product type and a production batch number on two selection screens. Each result comes back
 * through onActivityResult under its own request code and is kept in a field, with its label
 * updated. The done button sends the joined box numbers with the chosen product and batch through
 * WarehouseModel, then shows a toast and finishes after a delay on success.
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
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.entity.DProductionBatchNo;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = FactoryInWarehouseView.class)
public class FactoryInWarehouseActivity extends ActivityPresenterDelegate<WarehouseModel, FactoryInWarehouseView> implements View.OnClickListener {
    /**
     * Request codes that tell the three kinds of result apart in onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;
    public static final int SELECT_PROCUT_TYPE_RESULT = 102;
    public static final int SELECT_PROCUTION_BATCH_NO_RESULT = 103;

    /**
     * Product type picked in SelectProductTypeActivity. It stays null until a selection comes
     * back, and done passes it on as it is.
     */
    private DProduct productInfo = null;
    /**
     * Batch picked in SelectProductionBatchNoActivity; it follows the same null rule as
     * productInfo.
     */
    private DProductionBatchNo productionBatchNoInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -- init Listener
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Scan results are read only on RESULT_OK, and so are the two selections below.
        if (requestCode == ONE_CAPTURE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String boxNo = data.getStringExtra("one_result");
                if (!TextUtils.isEmpty(boxNo)) {
                    // This local DProduct shadows the productInfo field, so a scan adds a row
                    // without touching the chosen product type.
                    DProduct productInfo = new DProduct();
                    productInfo.setBoxNo(boxNo);
                    mViewDelegate.addData(productInfo);
                }
            }
        }else if (requestCode == SELECT_PROCUT_TYPE_RESULT && resultCode == Activity.RESULT_OK){
            // Both selection screens return their choice under the "entity" extra. A null extra
            // leaves any earlier choice in place.
            DProduct dProduct = (DProduct)data.getSerializableExtra("entity");
            if (dProduct != null){
                this.productInfo = dProduct;
                // The label shows only the name, while the whole object is kept for the request.
                mViewDelegate.setProductName(dProduct.getName());
            }
        }else if (requestCode == SELECT_PROCUTION_BATCH_NO_RESULT && resultCode == Activity.RESULT_OK){
            DProductionBatchNo productionBatchNo = (DProductionBatchNo) data.getSerializableExtra("entity");
            if (productionBatchNo != null){
                this.productionBatchNoInfo = productionBatchNo;
                mViewDelegate.setProductionBatchNo(productionBatchNo.getProductionNo());
            }
        }
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);

        mViewDelegate.setOnClickListener(this, R.id.btn_select_product_type);
        mViewDelegate.setOnClickListener(this, R.id.btn_select_production_batch_no);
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
            case R.id.btn_select_product_type:
                selectProductType();
                break;
            case R.id.btn_select_production_batch_no:
                selectProductionBatchNo();
                break;
        }
    }

    @CheckPermission(permissions = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    }, finish = false, message = 2131624118)
    private void startQrCode() {
        Intent intent = new Intent(getApplication(), ScanQrActivity.class);
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }

    private void done() {
        // An empty list stops the request before the product or batch are looked at.
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }

        // The first argument is the fixed string "1". productInfo and productionBatchNoInfo are
        // passed through even when still null.
        mModelDelegate.reqFactoryInWarehouse(this,
                "1",
                mViewDelegate.getBoxNos(),
                productInfo,
                productionBatchNoInfo,
                new OnResultListener<String>() {
                    @Override
                    public void onResult(String strRes) {
                        ToastUtils.showCommonToastFromBottom(FactoryInWarehouseActivity.this, "入库成功");
                        toExit();
                    }

                    @Override
                    public void onFailed(String strErr) {
                        // On failure the scanned list and both selections stay, so done can be
                        // retried.
                        ToastUtils.showCommonToastFromBottom(FactoryInWarehouseActivity.this, strErr);
                    }
                });
    }

    /**
     * 选择产品
     */
    private void selectProductType() {
        // The choice returns to onActivityResult under SELECT_PROCUT_TYPE_RESULT.
        Intent intent = new Intent(getApplication(), SelectProductTypeActivity.class);
        Go.startActivityForResult(this, intent, SELECT_PROCUT_TYPE_RESULT);
    }

    /**
     * 选择生产批号
     */
    private void selectProductionBatchNo() {
        // The choice returns to onActivityResult under SELECT_PROCUTION_BATCH_NO_RESULT.
        Intent intent = new Intent(getApplication(), SelectProductionBatchNoActivity.class);
        Go.startActivityForResult(this, intent, SELECT_PROCUTION_BATCH_NO_RESULT);
    }

    /**
     * 跳转出去
     */
    private void toExit() {
        // The Handler is made on the UI thread, so finish runs there 1500 ms after the success
        // toast is shown.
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
