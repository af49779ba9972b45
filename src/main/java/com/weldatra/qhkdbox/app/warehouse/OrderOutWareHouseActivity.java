/*
 * Lets the user scan box codes into a list, then submits the whole list in one request for the
 * store of the cached account. The scan button calls startQrCode, which goes through the
 * CheckPermission aspect before ScanQrActivity is opened for a result. The scanned code comes back
 * in onActivityResult and is handed to the view, which skips duplicates. The done button sends the
 * comma-joined numbers through WarehouseModel.reqOrderOutWarehouse. On success it shows a toast
 * and closes the screen 1.5 seconds later. On failure it only shows the error, so the same list
 * can be sent again.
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
import com.weldatra.aspect.permission.CheckPermissionAop;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = OrderOutWareHouseView.class)
public class OrderOutWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, OrderOutWareHouseView>
        implements View.OnClickListener {

    /**
     * Ties the scanner launch to its reply: onActivityResult acts only on results carrying this
     * code.
     */
    public static final int ONE_CAPTURE_REQUEST = 0X65;

    /**
     * Static join point description of startQrCode, set by ajc$preClinit when the class loads and
     * reused by every startQrCode call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Describes startQrCode by name, declaring class and void return type so that a runtime
     * JoinPoint can be made from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderOutWareHouseActivity.java", OrderOutWareHouseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "startQrCode", "com.weldatra.qhkdbox.app.warehouse.OrderOutWareHouseActivity",
                        "", "", "", "void"), 66);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        // Both buttons go to onClick, which dispatches on the view id.
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan: {
                startQrCode();
                break;
            }
            case R.id.btn_done: {
                done();
                break;
            }
        }
    }

    /**
     * Opens ScanQrActivity for a result tagged ONE_CAPTURE_REQUEST, building the Intent from the
     * application context. The method is static and takes the activity as a parameter, so it can
     * be called without an instance.
     */
    static final void startQrCodeInner(final OrderOutWareHouseActivity activity, JoinPoint joinPoint) {
        Intent intent = new Intent(activity.getApplication(), ScanQrActivity.class);
        Go.startActivityForResult(activity, intent, ONE_CAPTURE_REQUEST);
    }

    /**
     * 启动二维码
     */
    @CheckPermission(finish = false, permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
            .ACCESS_FINE_LOCATION}, message = 2131624118)
    private void startQrCode() {
        // Does not open the scanner directly: it wraps the activity and join point in a closure
        // and passes it to CheckPermissionAop.checkPermission, so the camera and location
        // permission check comes first.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            CheckPermissionAop aspect = CheckPermissionAop.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.checkPermission(new OrderOutStartQrCodeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect throws is rethrown unchanged, including checked throwables.
            throw rethrow$(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled scans are ignored.
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            //扫描结果回调
            String result =
                    data.getStringExtra("one_result"); //获取二维码扫描结果
            // An empty or missing scan result adds nothing. Otherwise a new product carrying only
            // the box number goes to the view, which drops it if that number is already listed.
            if (!TextUtils.isEmpty(result)) {
                DProduct product = new DProduct();
                product.setBoxNo(result);
                mViewDelegate.addData(product);
            }
        }
    }

    private void done() {
        // Shows a toast asking the user to scan first and returns, so no request is ever sent with
        // an empty box list.
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }
        AccountInfo userInfo = CacheDataManager.getInstance().getAccountInfo();
        mModelDelegate.reqOrderOutWarehouse(this, userInfo.getStoreId(), mViewDelegate.getBoxNos(), new OnResultListener<String>() {
            @Override
            public void onResult(String data) {
                ToastUtils.showCommonToastFromBottom(OrderOutWareHouseActivity.this, "出库成功");
                // Closes the screen 1500 ms later so the success toast stays visible while the
                // screen is still open.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        finish();
                    }
                }, 1500);
            }

            @Override
            public void onFailed(String error) {
                // The list is kept on failure, so pressing done again resends the same boxes.
                ToastUtils.showCommonToastFromBottom(OrderOutWareHouseActivity.this, error);
            }
        });
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown without a throws clause. The
        // RuntimeException return type exists only so callers can write throw rethrow$(...).
        throw (T) thrown;
    }
}
