/*
 * Shows the delivery-success screen and closes it when its button is tapped; the MVPRouter
 * annotation pairs it with DeliveryExpressSuccessModel and DeliveryExpressSuccessView.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;

@MVPRouter(modelDelegate = DeliveryExpressSuccessModel.class, viewDelegate = DeliveryExpressSuccessView.class)
public class DeliveryExpressSuccessActivity extends ActivityPresenterDelegate<DeliveryExpressSuccessModel, DeliveryExpressSuccessView>
		implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Routes taps on the success button to onClick, which finishes the activity.
		mViewDelegate.setOnClickListener(this, R.id.delivery_express_success_btn);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.delivery_express_success_btn:
				finish();
				break;
			default:
				break;
		}
	}
}
