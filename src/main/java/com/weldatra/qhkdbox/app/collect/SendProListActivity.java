/*
 * Runs a screen that builds a list of scanned boxes and submits them with CollectModel.reqCollect.
 * The scan button reaches startQrCode, which launches nothing itself: it wraps this activity and a
 * JoinPoint from ajc$tjp_0 in a SendProStartQrClosure and hands that to CheckPermissionAop.
 * startQrCode_aroundBody0 opens ScanQrActivity, and each returned code becomes a DProduct added to
 * CollectView. After the request, returned box numbers are removed from the list, or the screen
 * closes after a delay when none are left over.
 */
package com.weldatra.qhkdbox.app.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@MVPRouter(modelDelegate = CollectModel.class, viewDelegate = CollectView.class)
public class SendProListActivity extends ActivityPresenterDelegate<CollectModel, CollectView>
        implements View.OnClickListener {

    public static final int ONE_CAPTURE_REQUEST = 101;

    /**
     * Filled once by ajc$preClinit from the static initializer, before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Passed unchanged to every reqCollect call; nothing here changes it.
     */
    private String idType = "1";

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SendProListActivity.java", SendProListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "startQrCode", "com.weldatra.qhkdbox.app.collect.SendProListActivity", "", "",
                        "", "void"), 175);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    /**
     * 先经权限切面检查权限，再执行 startQrCode_aroundBody0
     */
    @CheckPermission(finish = false, message = 2131624118, permissions = {"android.permission.CAMERA",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    private void startQrCode() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            CheckPermissionAop aop = CheckPermissionAop.aspectOf();
            // Packed as {this, point}, the order SendProStartQrClosure.run reads back.
            Object[] os = {this, point};
            // linkClosureAndJoinPoint turns the closure into the ProceedingJoinPoint the aspect
            // receives; the scanner opens only if the aspect proceeds.
            aop.checkPermission(new SendProStartQrClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reached only through the closure; the scan result returns to onActivityResult under
     * ONE_CAPTURE_REQUEST.
     */
    static final void startQrCode_aroundBody0(SendProListActivity activity, JoinPoint point) {
        Go.startActivityForResult(activity, new Intent(activity.getApplication(), ScanQrActivity.class), ONE_CAPTURE_REQUEST);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                toGetBoxNo();
                break;
            case R.id.btn_rfid:
                toScanRfid();
                break;
            case R.id.btn_done:
                // Hidden before the empty-list check, so the keyboard closes even when submission
                // is refused.
                KeyboardUtils.hideKeyboard(this);
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(SendProListActivity.this, "请先扫码");
                    return;
                }
                toCollectBox();
                break;
            case R.id.chechbox_name:
                mViewDelegate.toSettingsWhiteName();
                break;
        }
    }

    /**
     * 收件
     */
    private void toCollectBox() {
        // A receiver mobile is required only while the white-name state is on.
        if (TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) && mViewDelegate.getWhiteNameState()) {
            ToastUtils.showCommonToastFromBottom(this, "请录入收件人手机号");
            return;
        }
        // TextUtils.isEmpty treats null as empty, so a null mobile is sent as an empty string.
        String mobile = TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) ? "" : mViewDelegate.getReceiverMobile();
        mModelDelegate.reqCollect(this, mViewDelegate.getBoxNos(), mobile, mViewDelegate.getWhiteNameState(), idType, new OnResultListener<PagesBean<String>>() {
            @Override
            public void onResult(PagesBean<String> result) {
                onPageLoaded(result);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(SendProListActivity.this, msg);
            }

            public void onPageLoaded(PagesBean<String> result) {
                List<DProduct> list = mViewDelegate.getBoxNoList();
                // count is the local list size minus the returned box numbers; e.g. 5 local and 3
                // returned toast 3 and 2, the 3 matches are removed and 2 stay listed.
                int count = list.size() - result.items.size();
                if (count > 0) {
                    String msg = "成功发货" + result.items.size() + "，失败" + count;
                    ToastUtils.showCommonToastFromBottom(SendProListActivity.this, msg);
                    for (int i = 0; i < result.items.size(); i++) {
                        String boxNo = result.items.get(i);
                        // Each returned box number removes at most one matching entry, because the
                        // inner loop breaks after the first match.
                        for (int j = 0; j < list.size(); j++) {
                            DProduct product = list.get(j);
                            if (boxNo.equals(product.getBoxNo())) {
                                list.remove(product);
                                break;
                            }
                        }
                    }
                    mViewDelegate.refreshList();
                } else {
                    ToastUtils.showCommonToastFromBottom(SendProListActivity.this, "发货成功");
                    toExit();
                }
            }
        });
    }

    private void toExit() {
        // Handler() uses the current thread's looper, so finish runs there 1500 ms later while the
        // success toast is visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    /**
     * 打开摄像头
     */
    private void toGetBoxNo() {
        startQrCode();
    }

    /**
     * RFID 扫描尚在开发中
     */
    private void toScanRfid() {
        ToastUtils.showCommonToastFromBottom(this, "正在开发中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or an empty "one_result" extra adds nothing.
        switch (requestCode) {
            case ONE_CAPTURE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    String boxNo = data.getStringExtra("one_result");
                    if (!TextUtils.isEmpty(boxNo)) {
                        DProduct product = new DProduct();
                        product.setBoxNo(boxNo);
                        mViewDelegate.addData(product);
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * The unchecked cast to T lets any Throwable, even a checked one, be thrown without being
     * declared or wrapped; it never returns, and the RuntimeException type only lets callers write
     * throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
