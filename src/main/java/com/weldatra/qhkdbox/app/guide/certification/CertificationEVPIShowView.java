/*
 * View delegate for the confirmation screen, holding four EditTexts for card number, name, sex and
 * birth date plus a navigation bar with a back button. The activity fills the boxes once through
 * showDataForView. When the user continues, it reads them back through the four getters, so the
 * values passed on are whatever the user left in the boxes.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.OCRResult;

public class CertificationEVPIShowView extends ViewDelegate {


    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.activity_certification_evpi_show_id_card_et)
    EditText mEvpiShowIdCardEt;
    @BindView(R.id.activity_certification_evpi_show_name_et)
    EditText mEvpiShowNameEt;
    @BindView(R.id.activity_certification_evpi_show_sex_et)
    EditText mEvpiShowSexEt;
    @BindView(R.id.activity_certification_evpi_show_birth_et)
    EditText mEvpiShowBirthEt;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification_evpi_show;
    }

    @Override
    public void initWidget(Bundle bundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_certification_evpi);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * Copies OCRResult.no into the ID card box; the other three fields map by name.
     */
    public void showDataForView(OCRResult ocrResult) {
        mEvpiShowIdCardEt.setText(ocrResult.no);
        mEvpiShowNameEt.setText(ocrResult.name);
        mEvpiShowSexEt.setText(ocrResult.sex);
        mEvpiShowBirthEt.setText(ocrResult.birth);
    }

    /**
     * Each getter trims the box text, so a box holding only spaces returns an empty string.
     */
    public String getIdCard() {
        return mEvpiShowIdCardEt.getText().toString().trim();
    }

    public String getName() {
        return mEvpiShowNameEt.getText().toString().trim();
    }

    public String getSex() {
        return mEvpiShowSexEt.getText().toString().trim();
    }

    public String getBirth() {
        return mEvpiShowBirthEt.getText().toString().trim();
    }
}
