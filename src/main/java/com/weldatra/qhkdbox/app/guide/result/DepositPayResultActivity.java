/*
 * Screen for the deposit payment result, tied through the MVP router to its model and view
 * delegates; it adds no behaviour of its own.
 */
package com.weldatra.qhkdbox.app.guide.result;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(
        modelDelegate = DepositPayResultModel.class,
        viewDelegate = DepositPayResultView.class
)
public class DepositPayResultActivity  extends ActivityPresenterDelegate<DepositPayResultModel, DepositPayResultView>{
}
