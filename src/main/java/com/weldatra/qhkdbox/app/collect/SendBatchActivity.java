/*
 * Runs the batch shipping screen, where one box number and a set of product codes are sent
 * together. Scan buttons open ScanQrActivity for a result, or RfidActivity for product scans when
 * the screen was started with type "rfid". The request code then decides whether onActivityResult
 * adds a box number, adds products or marks a product for removal in SendBatchView. The done
 * button needs a real box number and then calls SendBatchModel.reqSendBatch with the box and the
 * comma-joined product ids, closing the screen after a short delay on success.
 */
package com.weldatra.qhkdbox.app.collect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.modal.SendBatchModel;
import com.weldatra.qhkdbox.app.rfid.RfidActivity;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MVPRouter(modelDelegate = SendBatchModel.class, viewDelegate = SendBatchView.class)
public class SendBatchActivity extends ActivityPresenterDelegate<SendBatchModel, SendBatchView>
    implements View.OnClickListener {

  /**
   * Request codes double as routing keys: onActivityResult uses them to pick the box, item or
   * removal handler in the view.
   */
  public static final int BOX_CAPTURE_REQUEST = 101;// 箱子
  public static final int ITEMS_CAPTURE_REQUEST = 102;// 商品
  public static final int ITEMS_DELETE_CAPTURE_REQUEST = 103;

  /**
   * Set only in onCreate when the "type" extra equals "rfid"; it changes only how product scans
   * are made.
   */
  private boolean isRfid;


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_add_box_num:
        goScan(BOX_CAPTURE_REQUEST);
        break;
      case R.id.btn_scan:
        goScan(ITEMS_CAPTURE_REQUEST);
        break;
      case R.id.btn_done:
        KeyboardUtils.hideKeyboard(this);
        // The box number is read back from the view as text, so both an empty value and the prompt
        // "请添加箱号" count as no box added.
        if (TextUtils.isEmpty(mViewDelegate.getBoxNum()) || mViewDelegate.getBoxNum().equals("请添加箱号")) {
          ToastUtils.showCommonToastFromBottom(this, "请添加箱号!");
          return;
        }
        toSendBatch();
        break;
      case R.id.btn_remove_item_num:
        showRemovePop();
        break;
      case R.id.btn_clear:
        clearAllProducts();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initListener();
    String type = getIntent().getStringExtra("type");
    if (!TextUtils.isEmpty(type) && type.equals("rfid")) {
      isRfid = true;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    KeyboardUtils.hideKeyboard(this);
  }

  private void initListener() {
    mViewDelegate.setOnClickListener(this, R.id.btn_scan, R.id.btn_add_box_num, R.id.btn_done, R.id.btn_remove_item_num, R.id.btn_clear);
  }

  @CheckPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
      finish = false, message = 2131624118)
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed scan leaves the lists unchanged.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    // A QR scan returns a single code under "one_result"; RFID scans return a list under "rfids"
    // instead.
    String qrNo = data.getStringExtra("one_result");

    if (isRfid && ITEMS_CAPTURE_REQUEST == requestCode) {
      ArrayList<String> rfids = data.getStringArrayListExtra("rfids");
      if (rfids.size() > 0) {
        // The current products come back as one comma-joined string, so "A,B" splits into A and B
        // for the lookup below.
        List<String> productIds = Arrays.asList(mViewDelegate.getProductIds().split(","));
        List<DProduct> lists = new ArrayList<>();
        for (int i = 0; i < rfids.size(); i++) {
          // Skips tags already listed, comparing whole product ids.
          if (!productIds.contains(rfids.get(i))) {
            DProduct dp = new DProduct();
            dp.setBoxNo(rfids.get(i));
            lists.add(dp);
          }
        }
        if (lists.size() > 0) {
          mViewDelegate.addList(lists);
        }
      }
    } else {
      // An empty QR result is dropped for every request code.
      if (!TextUtils.isEmpty(qrNo)) {
        DProduct dp = new DProduct();
        dp.setBoxNo(qrNo);
        switch (requestCode) {
          case BOX_CAPTURE_REQUEST:
            mViewDelegate.addBoxNum(dp);
            break;
          case ITEMS_CAPTURE_REQUEST:
            mViewDelegate.addData(dp);
            break;
          case ITEMS_DELETE_CAPTURE_REQUEST:
            mViewDelegate.addRemoveData(dp);
            break;
        }
      }
    }
  }

  /**
   * The argument is used as the request code of the scan.
   */
  private void goScan(int resultCode) {
    // The cap of 100 is checked only before product scans; box and removal scans are not limited.
    if (ITEMS_CAPTURE_REQUEST == resultCode && mViewDelegate.getListSize() >= 100) {
      ToastUtils.showCommonToastFromBottom(this, "最多只能扫描一百件商品");
      return;
    }
    // Only product scans use RFID; box numbers and removals are always scanned as QR codes.
    if (isRfid && ITEMS_CAPTURE_REQUEST == resultCode) {
      goRfidScan(resultCode);
    } else {
      Go.startActivityForResult(this, new Intent(getApplication(), ScanQrActivity.class), resultCode);
    }
  }

  private void goRfidScan(int resultCode) {
    Intent intent = new Intent(this, RfidActivity.class);
    Go.startActivityForResult(this, intent, resultCode);
  }

  private void showRemovePop() {
    mViewDelegate.showRemovePopView();
  }

  /**
   * Starts a QR scan whose result onActivityResult passes to addRemoveData.
   */
  public void goScanDelete() {
    goScan(ITEMS_DELETE_CAPTURE_REQUEST);
  }


  private void clearAllProducts() {

    // The list is cleared only from the positive button; the negative button has no listener and
    // just closes the dialog.
    new MoonBoxAlertLevelDialog.Builder()
        .setTitle("删除")
        .setMessage("是否全部清除商品？")
        .setNegativeButton("取消", null)
        .setPositiveButton("删除", new MoonBoxAlertLevelDialog.ButtonClickListener() {
          @Override
          public void onDialogButtonClick(DialogFragment dialogFragment, View view) {
            mViewDelegate.clearAll();
          }
        })
        .build()
        .show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
  }


  private void toSendBatch() {
    // Sends the box number and comma-joined product ids; the returned string is passed on but only
    // triggers the success toast.
    mModelDelegate.reqSendBatch(this, mViewDelegate.getBoxNum(), mViewDelegate.getProductIds(), new OnResultListener<String>() {


      @Override
      public void onResult(String result) {
        onSendSuccess(result);
      }

      @Override
      public void onFailed(String msg) {
        ToastUtils.showCommonToastFromBottom(SendBatchActivity.this, msg);
      }

      public void onSendSuccess(String data) {
        ToastUtils.showCommonToastFromBottom(SendBatchActivity.this, "集包发货成功");
        toExit();
      }
    });
  }

  private void toExit() {
    // finish runs 1500 ms later, so the success toast is shown while the screen is still open.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, 1500);
  }
}
