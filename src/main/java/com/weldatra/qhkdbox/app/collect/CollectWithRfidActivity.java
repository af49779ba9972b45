/*
 * Runs the screen where boxes are collected by RFID scanning and submitted in one request. The
 * scan button opens RfidActivity for a result, and the returned tag ids replace the box list held
 * by CollectWithRfidView. The done button needs a non-empty list, checks the mobile number when
 * the name checkbox is ticked, and sends the comma-joined box numbers through
 * CollectModel.reqCollect. The reply either trims the confirmed boxes from the view's live list or
 * closes the screen after a delay.
 */
package com.weldatra.qhkdbox.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.rfid.RfidActivity;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = CollectModel.class, viewDelegate = CollectWithRfidView.class)
public class CollectWithRfidActivity extends ActivityPresenterDelegate<CollectModel, CollectWithRfidView>
    implements View.OnClickListener {

  /**
   * Request code that onActivityResult matches before reading the scanned tags.
   */
  public static final int SCAN_RFID_RESULT = 101;
  /**
   * Passed unchanged as the id type argument of every collect request.
   */
  private String idType = "2";

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_scan:
        toScanRfid();
        break;
      case R.id.btn_done:
        KeyboardUtils.hideKeyboard(this);
        // Nothing is sent for an empty list; the user is asked to scan first.
        if (0 == mViewDelegate.getListSize()) {
          ToastUtils.showCommonToastFromBottom(this, "请先扫描箱子RFID编号");
          return;
        }
        toCollectBox();
        break;
      case R.id.chechbox_name:
        mViewDelegate.toSettingsWhiteName();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initListener();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    KeyboardUtils.hideKeyboard(this);
  }

  private void initListener() {
    mViewDelegate.setOnClickListener(this, R.id.btn_scan);
    mViewDelegate.setOnClickListener(this, R.id.btn_done);
  }

  private void toCollectBox() {
    // A receiver mobile number is required only while the name checkbox is checked; otherwise an
    // empty field is allowed.
    if (TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) && mViewDelegate.getWhiteNameState()) {
      ToastUtils.showCommonToastFromBottom(this, "请录入收件人手机号");
      return;
    }

    String mobile = TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) ? "" : mViewDelegate.getReceiverMobile();
    // The checkbox state is sent alongside the mobile number, and the reply is handled on the
    // listener below, failures only showing the message.
    mModelDelegate.reqCollect(this, mViewDelegate.getBoxNos(), mobile, mViewDelegate.getWhiteNameState(), idType, new OnResultListener<PagesBean<String>>() {
      @Override
      public void onResult(PagesBean<String> result) {
        onCollectResult(result);
      }

      @Override
      public void onFailed(String msg) {
        ToastUtils.showCommonToastFromBottom(CollectWithRfidActivity.this, msg);
      }

      public void onCollectResult(PagesBean<String> data) {

        List<DProduct> resultList = mViewDelegate.getBoxNoList();
        // Compares the scanned count with the returned items, which the toast reports as the
        // successful ones; for example 5 scanned and 3 returned gives 2, shows success 3 and
        // failure 2, and leaves 2 rows.
        int result = resultList.size() - data.items.size();
        if (result > 0) {
          String showStr = "成功发货" + data.items.size() + "，失败" + result;
          ToastUtils.showCommonToastFromBottom(CollectWithRfidActivity.this, showStr);
          for (int i = 0; i < data.items.size(); i++) {
            String boxNo = data.items.get(i);
            for (int j = 0; j < resultList.size(); j++) {
              DProduct dp = resultList.get(j);
              if (boxNo.equals(dp.getBoxNo())) {
                // Removes from the view's own list object, so the refresh below shows only boxes
                // not returned; break ensures one row per returned number.
                resultList.remove(dp);
                break;
              }
            }
          }

          mViewDelegate.refreshList();
        } else {
          // A result of zero or less counts as full success and the screen closes.
          ToastUtils.showCommonToastFromBottom(CollectWithRfidActivity.this, "发货成功");
          toExit();
        }
      }
    });
  }

  private void toExit() {
    // finish runs 1500 ms later, so the success toast appears while the screen is still open.
    new Handler().postDelayed(new Runnable() {
      @Override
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
    if (requestCode == SCAN_RFID_RESULT && resultCode == RESULT_OK) {
      // The tags come back under the "rfids" extra, and addDatas replaces the current list rather
      // than appending to it.
      ArrayList<String> rfids = data.getStringArrayListExtra("rfids");
      if (rfids.size() > 0) {
        List<DProduct> lists = new ArrayList<>();
        for (int i = 0; i < rfids.size(); i++) {
          DProduct dp = new DProduct();
          dp.setBoxNo(rfids.get(i));
          lists.add(dp);
        }
        if (lists.size() > 0) {
          mViewDelegate.addDatas(lists);
        }
      }
    }
  }
}
