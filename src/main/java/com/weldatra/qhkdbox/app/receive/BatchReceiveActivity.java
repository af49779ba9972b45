/*
 * Lets the user scan a box code, shows the goods listed for that box and confirms receipt of the
 * whole box. The scan button calls startQrCode, which does not launch the scanner itself: it packs
 * its arguments into a StartQrCodeClosure and hands it to CheckPermissionAop, and the scanner only
 * opens when that closure reaches startQrCodeBody. The scan result comes back in onActivityResult,
 * which asks BatchReceiveModel for the box's list and passes it to BatchReceiveView. The box
 * number is kept only as the view's text, so the done button reads it back from there, asks for
 * confirmation, sends the confirm request and closes the screen after success.
 */
package com.weldatra.qhkdbox.app.receive;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.receive.modal.BatchReceiveModel;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.ReProductBean;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@MVPRouter(modelDelegate = BatchReceiveModel.class, viewDelegate = BatchReceiveView.class)
public class BatchReceiveActivity extends ActivityPresenterDelegate<BatchReceiveModel, BatchReceiveView> implements View.OnClickListener {

    /**
     * 进行扫一扫
     */
    public static final int ONE_CAPTURE_REQUEST = 108;//进行扫一扫

    /**
     * Describes the execution of startQrCode for the aspect; it is filled once by the static
     * initializer and shared by every join point built in startQrCode.
     */
    private static JoinPoint.StaticPart startQrCodeStaticPart = null;

    static {
        // Runs when the class loads, so the static part is set before any instance can call
        // startQrCode.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BatchReceiveActivity.java", BatchReceiveActivity.class);
        // The signature records the method name, declaring type, its single int parameter
        // requestCode and its void return, which is what the aspect sees as the wrapped method.
        startQrCodeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "startQrCode", "com.weldatra.qhkdbox.app.receive.BatchReceiveActivity", "int",
                        "requestCode", "", "void"), 115);
    }

    private void initListener() {
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        mViewDelegate.setOnClickListener(this, R.id.btn_scan, R.id.btn_done);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    @CheckPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, finish = false, message = R.string.permission_location_approval_camera)
    private void startQrCode(int requestCode) {
        // The body runs through the permission aspect, which invokes startQrCodeBody once the permissions are granted
        try {
            // The join point uses this activity as both this and target and carries the boxed
            // request code as its only argument.
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this, Conversions.intObject(requestCode));
            CheckPermissionAop aop = CheckPermissionAop.aspectOf();
            // The order here (activity, boxed request code, join point) must match the indices
            // StartQrCodeClosure.run reads; reordering it would break the casts there.
            Object[] state = {this, Conversions.intObject(requestCode), point};
            aop.checkPermission(new StartQrCodeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect throws, checked or not, without startQrCode having to
            // declare it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static, with the activity passed in, so StartQrCodeClosure can call it from outside an
     * instance. The result comes back to onActivityResult under the same requestCode.
     */
    static final void startQrCodeBody(BatchReceiveActivity activity, int requestCode, JoinPoint point) {
        Intent intent = new Intent(activity.getApplication(), ScanQrActivity.class);
        Go.startActivityForResult(activity, intent, requestCode);
    }

    private void toGetBoxNo() {
        // ONE_CAPTURE_REQUEST is the only request code that onActivityResult acts on.
        startQrCode(ONE_CAPTURE_REQUEST);
    }

    private void toDeliveryBox() {
        // This is the text that setBoxData wrote after a successful scan; it is final so the
        // dialog listener below can capture it.
        final String boxNum = mViewDelegate.getBoxNum();
        // A box number counts as missing when it is empty or still equals the fixed prompt string,
        // so confirming is refused before any box has been scanned.
        if(TextUtils.isEmpty(boxNum) ||boxNum.equals("请添加箱号")){
            ToastUtils.showCommonToastFromBottom(this, "请先扫描箱号");
            return;
        }
        MoonBoxAlertLevelDialog.Builder builder = new MoonBoxAlertLevelDialog.Builder();
        // Only the positive button sends a request; the negative button has no listener.
        builder.setTitle("确认收货")
                .setMessage("是否确认收货？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View which) {
                        mModelDelegate.reqBatchBoxConfirm(BatchReceiveActivity.this, boxNum, new OnResultListener<PagesBean<ReProductBean>>() {
                            @Override
                            public void onResult(PagesBean<ReProductBean> result) {
                                ToastUtils.showCommonToastFromBottom(BatchReceiveActivity.this, "收货成功！");
                                // Only a successful confirm closes the screen; on failure the
                                // message is shown and the user stays on the screen and can try
                                // again.
                                toExit();
                            }

                            @Override
                            public void onFailed(String message) {
                                ToastUtils.showCommonToastFromBottom(BatchReceiveActivity.this, message);
                            }
                        });
                    }
                })
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    private void toExit() {
        // Finishing is posted 1500 ms later so the success toast can be seen before the screen
        // closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BatchReceiveActivity.this.finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and an empty scan text are ignored, leaving any box already shown
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The scanned box number is expected under the extra key "one_result".
            final String boxNo = data.getStringExtra("one_result");
            if (TextUtils.isEmpty(boxNo)) {
                return;
            }
            if (requestCode == ONE_CAPTURE_REQUEST) {
                /**
                 * 拿到箱号后去请求列表
                 */
                mModelDelegate.reqBatchBoxList(this, boxNo, "0", new OnResultListener<PagesBean<ReProductBean>>() {
                    @Override
                    public void onResult(PagesBean<ReProductBean> result) {
                        // Writing boxNo into the view is what lets toDeliveryBox later confirm
                        // this same box.
                        mViewDelegate.setBoxData(boxNo, result.getItems());
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showCommonToastFromBottom(BatchReceiveActivity.this, message);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_scan: {
                toGetBoxNo();
                break;
            }
            case R.id.btn_done: {
                // The keyboard is hidden before the confirm dialog is shown.
                KeyboardUtils.hideKeyboard(this);
                toDeliveryBox();
                break;
            }
        }
    }

    /**
     * Casting to the type parameter T is erased at run time, so any Throwable is thrown without a
     * checked-exception error. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(...)"; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
