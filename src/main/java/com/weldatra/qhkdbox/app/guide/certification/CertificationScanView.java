/*
 * View delegate for the scanner. It holds the camera preview surface, the scan overlay and the
 * navigation bar. initWidget does nothing. The activity calls initNavigator after reading the type
 * extra, and that call sets the title and, in bank card mode, the overlay hint text.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.os.Bundle;
import android.view.SurfaceView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.IdCardScanView;
import com.weldatra.qhkdbox.R;

/**
 * 扫描View
 */

public class CertificationScanView extends ViewDelegate {

    @BindView(R.id.id_card_scan_preview)
    SurfaceView mPreview;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.id_card_scan_view)
    IdCardScanView mScanView;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification_scan;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

    }

    /**
     * Any type other than TYPE_CERTIFICATION gets the bank card title and hint.
     */
    public void initNavigator(int type) {
        if (type == CertificationScanActivity.TYPE_CERTIFICATION) {
            setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_certification);
        } else {
            // 设置扫描时画面显式的文字
            setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_qr_bank_card);
            mScanView.setText("请将银行卡放入识别区,进行识别");
        }
    }
}
