/*
 * Hosts the cancel-success screen; the MVPRouter annotation names its model and view delegates.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;

@MVPRouter(modelDelegate = CollectExpressCancelSuccessModel.class, viewDelegate = CollectExpressCancelSuccessView.class)
public class CollectExpressCancelSuccesActivity
    extends ActivityPresenterDelegate<CollectExpressCancelSuccessModel, CollectExpressCancelSuccessView> {
  private CollectOrderInfo orderInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The order arrives as a Serializable extra under order_info; without it the view is left
    // unfilled instead of failing.
    orderInfo = (CollectOrderInfo) getIntent().getSerializableExtra("order_info");
    if (orderInfo != null) {
      mViewDelegate.refreshView(orderInfo);
    }
  }
}
