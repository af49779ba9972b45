/*
 * Menu screen for choosing how goods leave the warehouse. The bar-code button starts
 * OutWareHouseActivity and the RFID button starts OutWarehouseWithRfidActivity, with no extras.
 * The screen holds no state and makes no model calls.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SelectOutWarehouseView.class)
public class SelectOutWarehouseActivity extends ActivityPresenterDelegate<WarehouseModel, SelectOutWarehouseView>
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_bar_code);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);

    }

    @Override
    public void onClick(View view) {
        // Only the two ids registered in onCreate are handled. Any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_bar_code:
                toScanBarCode();
                break;
            case R.id.btn_rfid:
                toScanWithRFID();
                break;
        }
    }

    private void toScanBarCode() {
        Intent intent = new Intent(this, OutWareHouseActivity.class);
        startActivity(intent);
    }

    private void toScanWithRFID() {
        Intent intent = new Intent(this, OutWarehouseWithRfidActivity.class);
        startActivity(intent);
    }
}
