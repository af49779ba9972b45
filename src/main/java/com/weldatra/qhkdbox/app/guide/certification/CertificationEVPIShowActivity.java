/*
 * Shows the identity card fields read by the scanner in editable boxes and lets the user either go
 * back or continue to the express company list. In onCreate the OCRResult arrives under the extra
 * "OCRResult", which CertificationScanActivity sets, and the view delegate fills the boxes from
 * it. "Next" reads the boxes back from the view, so any edits the user made are carried forward
 * instead of the raw OCR values.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.express.ExpressCompanyListActivity;
import com.weldatra.qhkdbox.entity.OCRResult;

/**
 * 展示识别出的身份证信息,确认后进入快递公司选择
 */
@MVPRouter(modelDelegate = CertificationEVPIShowModel.class, viewDelegate = CertificationEVPIShowView.class)
public class CertificationEVPIShowActivity extends ActivityPresenterDelegate<CertificationEVPIShowModel, CertificationEVPIShowView>
        implements View.OnClickListener {

    /**
     * Extra keys under which toCertificationEVPICompanyChoice passes the confirmed fields; it
     * always puts EVPI_SHOW_IS_INTO as true.
     */
    public final static String EVPI_SHOW_IS_INTO = "IsInto";
    public final static String EVPI_SHOW_ID_CARD = "IdCard";
    public final static String EVPI_SHOW_NAME = "name";
    public final static String EVPI_SHOW_SEX = "sex";
    public final static String EVPI_SHOW_BIRTH = "birth";


    private OCRResult mOcrResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // showDataForView reads fields of this object, so the extra must be present when the
        // screen starts.
        mOcrResult = (OCRResult) intent.getSerializableExtra("OCRResult");
        mViewDelegate.showDataForView(mOcrResult);

        mViewDelegate.setOnClickListener(this,
                R.id.activity_certification_evpi_show_again_btn,
                R.id.activity_certification_evpi_show_next_btn);
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_certification_evpi_show_again_btn:
                // Closes only this screen; CertificationScanActivity already finished itself after
                // launching it.
                this.finish();
                break;
            case R.id.activity_certification_evpi_show_next_btn:
                toCertificationEVPICompanyChoice();
                break;
        }
    }

    private void toCertificationEVPICompanyChoice() {
        Intent intent = new Intent(this, ExpressCompanyListActivity.class);
        // Values come from the edit boxes, not mOcrResult, and each is trimmed by the view
        // getters.
        intent.putExtra(EVPI_SHOW_ID_CARD, mViewDelegate.getIdCard());
        intent.putExtra(EVPI_SHOW_NAME, mViewDelegate.getName());
        intent.putExtra(EVPI_SHOW_SEX, mViewDelegate.getSex());
        intent.putExtra(EVPI_SHOW_BIRTH, mViewDelegate.getBirth());
        intent.putExtra(EVPI_SHOW_IS_INTO, true);
        Go.startActivity(this, intent);
    }
}
