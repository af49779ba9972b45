/*
 * Opens the subscription QR code page: the activity reads the SubscribeNetStation sent under the
 * "orderQr" extra and hands it to its view delegate for display.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.SubscribeNetStation;

@MVPRouter(viewDelegate = SubscribeQrCodeView.class, modelDelegate = SubscribeQrCodeModel.class)
public class SubscribeQrCodeActivity extends ActivityPresenterDelegate<SubscribeQrCodeModel, SubscribeQrCodeView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra must be a SubscribeNetStation; if it is absent, refreshView receives null and
        // fails when it reads items.
        SubscribeNetStation netStation = (SubscribeNetStation) intent.getSerializableExtra("orderQr");
        mViewDelegate.refreshView(netStation);
    }
}
