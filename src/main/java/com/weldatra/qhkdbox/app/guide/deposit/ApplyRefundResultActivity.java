/*
 * Shows the outcome of a refund request, filling the user and amount rows from the cached account
 * info when the screen is created.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.os.Bundle;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.utils.CacheDataManager;

@MVPRouter(modelDelegate = ApplyRefundResultModel.class,
    viewDelegate = ApplyRefundResultView.class)
public class ApplyRefundResultActivity
    extends ActivityPresenterDelegate<ApplyRefundResultModel, ApplyRefundResultView> {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDatas();
  }

  private void setDatas(){
    AccountInfo accountInfo =
        CacheDataManager.getInstance().getAccountInfo();
    // With no cached account, the two rows keep whatever detail text the view already set.
    if (accountInfo !=null){
      mViewDelegate.setItems(accountInfo.name,accountInfo.depositAmount);
    }
  }
}
