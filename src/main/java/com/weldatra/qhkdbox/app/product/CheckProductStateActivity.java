/*
 * Screen for looking up a box's state by its box number. The user either types the number or scans
 * a QR code, which fills the input field. The lookup is sent through the model, and the returned
 * DProduct is cached in boxInfo. setViewDatas then copies each field of boxInfo into a labelled
 * text view. Because the cached value is re-applied in onResume, the labels are restored whenever
 * the screen returns to the foreground.
 */
package com.weldatra.qhkdbox.app.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.StringUtils;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * MVPRouter binds this screen to its model and view delegates, which are reached through
 * mModelDelegate and mViewDelegate.
 */
@MVPRouter(modelDelegate = CheckProductStateModel.class, viewDelegate = CheckProductStateView.class)
public class CheckProductStateActivity extends ActivityPresenterDelegate<CheckProductStateModel, CheckProductStateView>
        implements View.OnClickListener {

    /**
     * Request code that marks results coming back from the scan screen, as checked in
     * onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    /**
     * Stays null until the first successful lookup. Until then setViewDatas does nothing.
     */
    private DProduct boxInfo = null;


    private void getBoxInfo() {
        // The box number is read from the input field when this is called, so the field must be
        // filled before the call.
        mModelDelegate.reqGetBoxInfo(this, mViewDelegate.getBoxNo(), new OnResultListener<DProduct>() {
            // This is a plain helper, not a listener method. onResult forwards to it, and it
            // caches the product before redrawing the labels.
            public void onProductLoaded(DProduct boxInfo) {
                CheckProductStateActivity.this.boxInfo = boxInfo;
                setViewDatas();
            }

            @Override
            public void onFailed(String result) {
                // On failure the server message is shown as a toast. The previous boxInfo and
                // labels are left unchanged.
                ToastUtils.showCommonToastFromBottom(CheckProductStateActivity.this, result);
            }

            @Override
            public void onResult(DProduct object) {
                onProductLoaded(object);
            }
        });
    }

    private void setViewDatas() {
        // This guard covers onResume running before any lookup has succeeded.
        if (boxInfo == null)
            return;

        // Every label is a fixed prefix plus the field's value, with StringUtils.notNull applied
        // to each value.
        mViewDelegate.setBoxNo("箱号：" + StringUtils.notNull(boxInfo.getBoxNo()));
        mViewDelegate.setRFID("RFID：" + StringUtils.notNull(boxInfo.getRfid()));
        mViewDelegate.setLockNo("锁号：" + StringUtils.notNull(boxInfo.getLockNo()));
        mViewDelegate.setProductType("产品类型：" + StringUtils.notNull(boxInfo.getProductType()));
        mViewDelegate.setProductId("产品编号：" + StringUtils.notNull(boxInfo.getProductId() + ""));
        mViewDelegate.setProductName("产品名称：" + StringUtils.notNull(boxInfo.getProductName()));
        mViewDelegate.setCompanyNo("公司编号：" + StringUtils.notNull(boxInfo.getCompanyId() + ""));
        mViewDelegate.setCompanyName("公司名称：" + StringUtils.notNull(boxInfo.getCompanyName()));
        mViewDelegate.setMemName("归属人姓名：" + StringUtils.notNull(boxInfo.getMemberName()));
        mViewDelegate.setMemNo("归属人电话：" + StringUtils.notNull(boxInfo.getMemberPhone()));
        mViewDelegate.setNetNo("组织编号：" + StringUtils.notNull(boxInfo.getNetId() + ""));
        mViewDelegate.setNetName("组织名称：" + StringUtils.notNull(boxInfo.getNetName()));
        mViewDelegate.setNetAdmin("组织管理员：" + StringUtils.notNull(boxInfo.getNetAdmin()));
        mViewDelegate.setNetAdminMobile("组织管理员电话：" + StringUtils.notNull(boxInfo.getNetAdminPhone()));
        mViewDelegate.setInWarehouse("是否在仓库中：" + StringUtils.notNull(boxInfo.getInWarehouse()));
        mViewDelegate.setFreeBox("是否是自由箱子：" + StringUtils.notNull(boxInfo.getLock()));

    }


    private void toGetBoxNo() {
        Intent intent = new Intent(this.getApplication(), ScanQrActivity.class);
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scan request are handled; other request codes are ignored.
        if (requestCode == ONE_CAPTURE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("one_result");
                // An empty scan result is ignored. Otherwise the input field is filled before the
                // lookup, because getBoxInfo reads the box number from that field.
                if (!TextUtils.isEmpty(result)) {
                    mViewDelegate.setEtBoxNo(result);

                    getBoxInfo();
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both buttons are routed to onClick, which dispatches on the view id.
        mViewDelegate.setOnClickListener(this, R.id.btn_get_box_no);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The soft keyboard opened for the box-number input is hidden when the screen is
        // destroyed.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_box_no:
                toGetBoxNo();
                break;
            case R.id.btn_done:
                // An empty box number is rejected with a prompt, so no request is sent for it.
                if (TextUtils.isEmpty(mViewDelegate.getBoxNo())) {
                    ToastUtils.showCommonToastFromBottom(this, "请录入箱号");
                    return;
                }

                getBoxInfo();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cached box info is applied again each time the screen resumes.
        setViewDatas();
    }
}
