/*
 * Presenter activity for the pay account info screen, tied to its model and view by the router
 * annotation; its click handler is empty, so any click routed here does nothing.
 */
package com.weldatra.qhkdbox.app.pay;

import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = PayAccountInfoModel.class, viewDelegate = PayAccountInfoView.class)
public class PayAccountInfoActivity extends ActivityPresenterDelegate<PayAccountInfoModel, PayAccountInfoView> implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
