/*
 * Screen for choosing a delivery mode. Its view delegate supplies the layout, and this activity
 * listens on two buttons. Each button starts a different delivery activity: the bar-code flow or
 * the RFID flow.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;

@MVPRouter(modelDelegate = DeliveryModel.class, viewDelegate = WillDeliveryView.class)
public class WillDeliveryActivity extends ActivityPresenterDelegate<DeliveryModel, WillDeliveryView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen after super.onCreate, because mViewDelegate is used only
        // after that call.
        mViewDelegate.setOnClickListener(this, R.id.btn_bar_code);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_bar_code:
                toDeliveryWithBarCode();
                break;
            case R.id.btn_rfid:
                toDeliveryWithRFID();
                break;
        }
    }

    /**
     * The new activity is stacked on top of this one, so pressing back returns to this chooser.
     */
    private void toDeliveryWithBarCode() {
        startActivity(new Intent(WillDeliveryActivity.this, DeliveryActivity.class));
    }

    private void toDeliveryWithRFID() {
        startActivity(new Intent(WillDeliveryActivity.this, DeliveryWithRfidActivity.class));
    }
}
