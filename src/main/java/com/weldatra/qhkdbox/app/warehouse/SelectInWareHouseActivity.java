/*
 * Menu screen for choosing how goods come into the warehouse. The bar-code button starts
 * InWareHouseActivity and the RFID button starts InWarehouseWithRfidActivity. Neither Intent
 * carries extras, and no model call is made here.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SelectInWareHouseView.class)
public class SelectInWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, SelectInWareHouseView>
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id. Any other id falls through the switch and does nothing.
        mViewDelegate.setOnClickListener(this, R.id.btn_bar_code);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);

    }

    @Override
    public void onClick(View view) {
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
        Intent intent = new Intent(this, InWareHouseActivity.class);
        startActivity(intent);
    }

    private void toScanWithRFID() {
        // Opens the RFID in-warehouse screen, as the out-warehouse screen's RFID route does.
        Intent intent = new Intent(this, InWarehouseWithRfidActivity.class);
        startActivity(intent);
    }
}
