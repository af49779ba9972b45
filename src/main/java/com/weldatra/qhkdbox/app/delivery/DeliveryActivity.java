/*
 * Receiving screen for boxes. Each scanned box number becomes a DProduct appended to the view's
 * list, and the done button sends all listed box numbers with idType "1" in one request. The
 * returned items are counted as received. When fewer come back than were sent, the returned codes
 * are removed so only the remaining boxes stay listed for another try. Otherwise the screen closes
 * 1.5 seconds after a toast.
 */
package com.weldatra.qhkdbox.app.delivery;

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
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.List;

@MVPRouter(modelDelegate = DeliveryModel.class, viewDelegate = DeliveryView.class)
public class DeliveryActivity extends ActivityPresenterDelegate<DeliveryModel, DeliveryView> implements View.OnClickListener {
    public static final int ONE_CAPTURE_REQUEST = 101;

    /**
     * Fixed at "1" and sent with every delivery request; nothing in this class changes it.
     */
    private String idType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    @CheckPermission(
            finish = false,
            permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            },
            message = R.string.permission_hint)
    private void startQrCode() {
        Go.startActivityForResult(this, new Intent(getApplication(), ScanQrActivity.class), ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this screen's scan request code is handled, and it is checked before the result
        // code.
        if (requestCode != ONE_CAPTURE_REQUEST) {
            return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        String result = data.getStringExtra("one_result");
        if (TextUtils.isEmpty(result)) {
            return;
        }

        // Each scan appends a new entry without comparing it against boxes already listed.
        DProduct product = new DProduct();
        product.setBoxNo(result);
        mViewDelegate.addData(product);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                toGetBoxNo();
                break;
            case R.id.btn_done:
                KeyboardUtils.hideKeyboard(this);

                // An empty list stops here with a toast, so no request is sent.
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫码");
                    return;
                }

                toDeliveryBox();
                break;
            default:
                break;
        }
    }

    private void toDeliveryBox() {
        mModelDelegate.reqDelivery(this, mViewDelegate.getBoxNos(), idType, new OnResultListener<PagesBean<String>>() {
            @Override
            public void onResult(PagesBean<String> bean) {
                List<DProduct> list = mViewDelegate.getBoxNoList();
                // For example, 5 boxes sent and 3 codes returned give failCount 2. The toast then
                // reports 3 and 2, and the 3 returned codes are removed so 2 boxes remain.
                int failCount = list.size() - bean.items.size();
                if (failCount > 0) {
                    String text = "成功收货" + bean.items.size() + "，失败" + failCount;
                    ToastUtils.showCommonToastFromBottom(DeliveryActivity.this, text);

                    // keep only the boxes that failed in the list
                    for (int i = 0; i < bean.items.size(); i++) {
                        String code = bean.items.get(i);

                        // Only the first box matching a returned code is removed, and the break
                        // ends the inner loop right after the list shrinks, so no index is visited
                        // after the removal.
                        for (int j = 0; j < list.size(); j++) {
                            DProduct product = list.get(j);
                            if (code.equals(product.getBoxNo())) {
                                list.remove(product);
                                break;
                            }
                        }
                    }

                    // The view is redrawn once, after all removals are done.
                    mViewDelegate.refreshList();
                } else {
                    ToastUtils.showCommonToastFromBottom(DeliveryActivity.this, "收货成功");

                    // A failCount of zero or less means every box came back, so the screen closes
                    // instead of keeping a list.
                    toExit();
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(DeliveryActivity.this, message);
            }
        });
    }

    private void toGetBoxNo() {
        startQrCode();
    }

    /**
     * Closes the screen after 1500 ms so the success toast is still visible when it goes.
     */
    private void toExit() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeliveryActivity.this.finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden when the screen is destroyed.
        KeyboardUtils.hideKeyboard(this);
    }
}
