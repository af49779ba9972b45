/*
 * Screen for applying to refund a deposit: it lists the reasons from a string array resource in a
 * recycler view and offers confirm and cancel actions. Confirm opens ApplyRefundResultActivity and
 * cancel closes this screen. Refresh, load-more and item clicks do nothing.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Reason;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = ApplyRefundDepositModel.class,
    viewDelegate = ApplyRefundDepositView.class)
public class ApplyRefundDepositActivity extends
    RVActivityPresenterDelegate<ApplyRefundDepositModel, ApplyRefundDepositView, Reason>
    implements View.OnClickListener {
  /**
   * Keeps the reason texts loaded in onCreate.
   */
  String[] contents;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mViewDelegate.setOnClickListener(this, R.id.btn_confirm_refund, R.id.tv_cancel);
    RV_CloseLoadingMoreFunction();
    RV_CloseLoadingMoreFunction();
    List<Reason> lists = new ArrayList<>();
    // Each string in apply_refund_deposit_reason becomes one Reason in the same order. An empty
    // array gives an empty list.
    contents = getResources().getStringArray(R.array.apply_refund_deposit_reason);
    for (int i = 0; i < contents.length; i++) {
      Reason reason = new Reason();
      reason.content = contents[i];
      lists.add(reason);
    }
    RV_AddDataList(lists);
  }

  @Override public void onRefresh() {

  }

  @Override public void onLoadMore() {

  }

  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.btn_confirm_refund:
        confirmRefund();
        break;
      case R.id.tv_cancel:
        finish();
        break;
      // Clicks from any other view are ignored.
      default:
    }
  }

  private void confirmRefund() {
    Go.startActivity(this,ApplyRefundResultActivity.class);
  }

  @Override public void onRecyclerViewItemClick(Reason data, int pos) {

  }

  @Override public void onRecyclerViewItemLongClick(Reason data, int pos) {

  }
}
