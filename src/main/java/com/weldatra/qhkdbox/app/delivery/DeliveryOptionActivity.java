/*
 * Lets the user choose between taking a delivery directly and having someone else take it. The
 * navigation bar icon opens the delivery record list. Whichever option is chosen, the screen it
 * opens receives the BindLock read from the launching intent, passed on unchanged.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.delivery.DeliveryRecordActivity;
import com.weldatra.qhkdbox.entity.BindLock;

@MVPRouter(modelDelegate = DeliveryOptionModel.class, viewDelegate = DeliveryOptionView.class)
public class DeliveryOptionActivity extends ActivityPresenterDelegate<DeliveryOptionModel, DeliveryOptionView>
		implements View.OnClickListener {

	/**
	 * Null if the launching intent had no "BindLock" extra; in that case null is forwarded.
	 */
	private BindLock mBindLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
		mViewDelegate.setOnClickListener(this, R.id.delivery_option_directly_ll, R.id.delivery_option_instead_ll);
		mViewDelegate.setNavigationBarRightIvClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens DeliveryRecordActivity without passing the BindLock.
				Go.startActivity(DeliveryOptionActivity.this, new Intent(DeliveryOptionActivity.this, DeliveryRecordActivity.class));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.delivery_option_directly_ll:
				directly();
				break;
			case R.id.delivery_option_instead_ll:
				instead();
				break;
			default:
				break;
		}
	}


	/*
	 * 直接领取
	 */
	private void directly() {
		// Direct pickup goes to DeliveryExpressActivity, with the BindLock under the same
		// "BindLock" key.
		Intent intent = new Intent(this, DeliveryExpressActivity.class);
		intent.putExtra("BindLock", mBindLock);
		Go.startActivity(this, intent);
	}

	/*
	 * 找人代领
	 */
	private void instead() {
		Intent intent = new Intent(this, InsteadAccountListActivity.class);
		intent.putExtra("BindLock", mBindLock);
		Go.startActivity(this, intent);
	}
}
