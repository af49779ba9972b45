/*
 * Opens the cash-out QR page: it reads the CashResult passed in the launching Intent under
 * "orderQr" and hands it to the view to render. The screen does no loading of its own.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.os.Bundle;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.CashResult;

@MVPRouter(modelDelegate = CashQrCodeModel.class, viewDelegate = CashQrCodeView.class)
public class CashQrCodeActivity extends ActivityPresenterDelegate<CashQrCodeModel, CashQrCodeView> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is absent this is null, and refreshView then fails on its first field
        // access.
        CashResult cashResult = (CashResult) getIntent().getSerializableExtra("orderQr");
        mViewDelegate.refreshView(cashResult);
    }
}
