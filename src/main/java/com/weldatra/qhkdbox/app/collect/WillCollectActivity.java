/*
 * Lets the user pick a collect method: the bar code button opens CollectActivity and the RFID
 * button opens CollectWithRfidActivity. onCreate registers this activity as click listener for
 * both buttons, and onClick dispatches by view id.
 */
package com.weldatra.qhkdbox.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;

/**
 * 扫条形码(拍照/手机) / rfid
 */
@MVPRouter(modelDelegate = CollectModel.class, viewDelegate = WillCollectView.class)
public class WillCollectActivity extends ActivityPresenterDelegate<CollectModel, WillCollectView>
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_bar_code);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two registered buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_bar_code:
                toColloectWithBarCode();
                break;
            case R.id.btn_rfid:
                toColloectWithRFID();
                break;
        }
    }

    private void toColloectWithBarCode() {
        // Started without a request code, so no result comes back to this screen.
        Intent intent = new Intent(this, CollectActivity.class);
        startActivity(intent);
    }

    private void toColloectWithRFID() {
        Intent intent = new Intent(this, CollectWithRfidActivity.class);
        startActivity(intent);
    }
}
