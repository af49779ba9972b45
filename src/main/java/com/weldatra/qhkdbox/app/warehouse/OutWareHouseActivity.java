/*
 * Scans box codes into a list, submits them in one batch, and handles a partial success. Scanning
 * goes through the CheckPermission aspect to ScanQrActivity, and each result is added to the
 * view's list, which skips duplicates. On done, the comma-joined numbers go to
 * WarehouseModel.reqOutWarehouse. The reply's items are matched against the view's live list, and
 * the matching entries are removed, so only unmatched boxes stay for another try. When the reply
 * covers every box, a toast is shown and the screen closes after 1.5 seconds.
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
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = OutWareHouseView.class)
public class OutWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, OutWareHouseView>
    implements View.OnClickListener {

  /**
   * Request code shared by the scanner launch and the check in onActivityResult.
   */
  public static final int ONE_CAPTURE_REQUEST = 0X65;

  /**
   * Filled by the static initializer at the end of the class; startQrCode reads it on every call.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initListener();
  }

  private void initListener() {
    mViewDelegate.setOnClickListener(this, R.id.btn_scan);
    mViewDelegate.setOnClickListener(this, R.id.btn_done);
  }

  @Override public void onClick(View v) {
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
   * Builds the static join point for executions of startQrCode from its name, class and void
   * return type.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("OutWareHouseActivity.java", OutWareHouseActivity.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "startQrCode", "com.weldatra.qhkdbox.app.warehouse.OutWareHouseActivity", "", "", "",
            "void"), 66);
  }

  /**
   * 启动二维码
   */
  @CheckPermission(finish = false, permissions = { Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION }, message = 2131624118)
  private void startQrCode() {
    // Routes the call through CheckPermissionAop with a closure holding this activity and the join
    // point, instead of launching the scanner directly.
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
      CheckPermissionAop aspect = CheckPermissionAop.aspectOf();
      Object[] args = { this, joinPoint };
      aspect.checkPermission(new OutStartQrCodeClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Rethrows any throwable unchanged, without wrapping it.
      throw rethrow$(throwable);
    }
  }

  /**
   * Starts ScanQrActivity for a result under ONE_CAPTURE_REQUEST. It is static and takes the
   * activity explicitly.
   */
  static final void startQrCodeInner(final OutWareHouseActivity activity, JoinPoint joinPoint) {
    Intent intent = new Intent(activity.getApplication(), ScanQrActivity.class);
    Go.startActivityForResult(activity, intent, ONE_CAPTURE_REQUEST);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only on a successful scan that carries this screen's request code.
    if (requestCode == ONE_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
      //扫描结果回调
      String result = data.getStringExtra("one_result"); //获取二维码扫描结果
      // Blank results are skipped; a non-blank code becomes a product holding only its box number,
      // and the view drops it if that number is already listed.
      if (!TextUtils.isEmpty(result)) {
        DProduct product = new DProduct();
        product.setBoxNo(result);
        mViewDelegate.addData(product);
      }
    }
  }

  private void done() {
    // Nothing scanned: shows a toast asking the user to scan first and sends no request.
    if (mViewDelegate.getListSize() == 0) {
      ToastUtils.showCommonToastFromBottom(this, "请先扫码");
      return;
    }
    mModelDelegate.reqOutWarehouse(this, "1", mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<String>>() {
      @Override public void onResult(PagesBean<String> data) {
        // Takes the view's own list, not a copy, so the removals below change what the adapter
        // shows once refreshList is called.
        final List boxNoList = mViewDelegate.getBoxNoList();
        // Failures are counted as boxes sent minus items returned. For example, 5 sent and 3
        // returned gives fail 2 and the toast 成功出库3，失败2.
        int fail = boxNoList.size() - data.items.size();
        if (fail > 0) {
          String message = "成功出库" + data.items.size() + "，失败" + fail;
          ToastUtils.showCommonToastFromBottom(OutWareHouseActivity.this, message);

          //移除成功的item
          for (int i = 0; i < data.items.size(); i++) {
            String boxNo = data.items.get(i);
            // Removes only the first product with a matching box number, then breaks, so the loop
            // never keeps indexing a list it has just shrunk.
            for (int j = 0; j < boxNoList.size(); j++) {
              DProduct product = (DProduct) boxNoList.get(j);
              if (boxNo.equals(product.getBoxNo())) {
                boxNoList.remove(product);
                break;
              }
            }
          }
          //刷新界面
          mViewDelegate.refreshList();
        } else {
          // No box is left unmatched, so the screen reports success and closes.
          ToastUtils.showCommonToastFromBottom(OutWareHouseActivity.this, "出库成功");
          toExit();
        }
      }

      @Override public void onFailed(String error) {
        // The list is untouched on failure, so the same boxes can be resent.
        ToastUtils.showCommonToastFromBottom(OutWareHouseActivity.this, error);
      }
    });
  }

  /**
   * Posts finish 1500 ms later so the toast shows before the screen closes.
   */
  private void toExit() {
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {

        finish();
      }
    }, 1500);
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked throwable pass without a throws clause; the return
    // type only lets callers write throw.
    throw (T) thrown;
  }

  static {
    // Runs when the class loads, whatever its position in the class body, so ajc$tjp_0 is set
    // before any startQrCode call.
    ajc$preClinit();
  }
}
