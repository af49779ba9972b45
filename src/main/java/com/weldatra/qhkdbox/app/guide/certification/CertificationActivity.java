/*
 * Collects identity details for certification and submits them. The user can scan a document
 * (behind a camera permission check), pick a birthday from a date dialog, and choose an express
 * company from a list. The scan and the company choice come back through onActivityResult and fill
 * the view. The next button reads every field from the view and sends them with mCompanyId.
 * Success posts a refresh event and replaces this screen with the shopping cart.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.express.ExpressCompanyListActivity;
import com.weldatra.qhkdbox.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.qhkdbox.entity.ExpressCompany;
import com.weldatra.qhkdbox.entity.OCRResult;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.SoftInputUtil;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;

@MVPRouter(viewDelegate = CertificationView.class , modelDelegate = CertificationModel.class)
public class CertificationActivity extends ActivityPresenterDelegate<CertificationModel , CertificationView>
        implements View.OnClickListener {


    /**
     * The key under which the company list returns the chosen ExpressCompany.
     */
    public static final String EXPRESS_COMPANY = "expressCompany";

    /**
     * Set only when a company result arrives. If the user never picks one, it is sent as null.
     */
    private String mCompanyId;
    /**
     * The picker's starting date is 1990-01-01. The month is zero-based, as DatePickerDialog
     * expects, so 0 means January.
     */
    private int mYear = 1990;
    private int mMonth = 0;
    private int mDay = 1;


    /**
     * Built once in onCreate with the default date. Later picks update the fields below, and the
     * dialog keeps its own last selection.
     */
    private DatePickerDialog datePickerDialog;

    private int REQUEST_CODE_COMPANY = 1000;

    private int REQUEST_CODE_OCR = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this , R.id.btn_next , R.id.aiv_scan, R.id.arl_select_birth,
                R.id.arl_select_company,R.id.btn_next);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mYear=year;
                mMonth=month;
                mDay=dayOfMonth;
                String sDay;
                String sMonth;
                // The day and month are zero-padded to two digits. For example, a pick of year
                // 1990, month 2, day 5 gives "1990-03-05".
                if (mDay < 10) {
                    sDay = "0" + mDay;
                } else {
                    sDay = String.valueOf(mDay);
                }
                // One is added because the picker's month is zero-based; month 11 becomes "12".
                if ((mMonth + 1) < 10) {
                    sMonth = "0" + (mMonth + 1);
                } else {
                    sMonth = String.valueOf(mMonth + 1);
                }
                mViewDelegate.mTvChooseBirth.setText(mYear + "-" + sMonth + "-" + sDay);
            }
        }, mYear, mMonth, mDay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_COMPANY) {
            if (resultCode == RESULT_OK) {
                // Only RESULT_OK replies are read, and the extra is cast straight to
                // ExpressCompany.
                ExpressCompany expressCompany = (ExpressCompany)data.getSerializableExtra(EXPRESS_COMPANY);
                mCompanyId = expressCompany.id;
                mViewDelegate.mTvChooseExpress.setText(expressCompany.name);
            }
        } else if (requestCode == REQUEST_CODE_OCR) {
            if (resultCode == RESULT_OK) {
                // The scanner returns its parsed result under "OCRResult", and setOCRDatas copies
                // it into the form fields.
                OCRResult ocrResult = (OCRResult)data.getSerializableExtra("OCRResult");
                mViewDelegate.setOCRDatas(ocrResult);
            }
        }
    }

    private void confirm(){
        String idCard=mViewDelegate.getIdCard();
        String name=mViewDelegate.getName();
        String birth=mViewDelegate.getBirthday();
        String sex=mViewDelegate.getSex();
        String company=mViewDelegate.getCompany();
        // The values are read in one order but passed in another: sex comes before birth, and the
        // company name comes before mCompanyId.
        mModelDelegate.reqCertification(this, idCard, name, sex, birth, company, mCompanyId, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean entity) {
                RxBus.getInstance().post(new NeedToRefresh());

                // The cart is opened and this activity finishes itself, so Back does not return to
                // the form.
                Go.startActivityAndFinishSelf(CertificationActivity.this , ShoppingCartActivity.class);

            }

            @Override
            public void onFailed(String resultMsg) {
                ToastUtils.showCommonToastFromBottom(CertificationActivity.this, resultMsg);
            }
        });
    }

    /**
     * goScan runs behind the camera permission check declared in this annotation. The message
     * resource explains why the permission is needed.
     */
    @CheckPermission(permissions = Manifest.permission.CAMERA, finish = false , message = R.string.auth_message_camera)
    private void goScan(){
        Go.startActivityForResult(this , new Intent(this , CertificationScanActivity.class) , REQUEST_CODE_OCR);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aiv_scan) {
            goScan();
        } else if (v.getId() == R.id.arl_select_birth) {
            datePickerDialog.show();
        } else if (v.getId() == R.id.arl_select_company) {
            Go.startActivityForResult(this , new Intent(this , ExpressCompanyListActivity.class) , REQUEST_CODE_COMPANY);
        } else if (v.getId() == R.id.btn_next) {
            confirm();
            // The statistic is recorded on every click, right after the asynchronous request
            // starts and regardless of its outcome.
            UmengEventMonitor.certificationStatistics(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, for example when the date dialog, the
        // scanner or the company list takes over.
        SoftInputUtil.hideSoftInput(this , mViewDelegate.getRootView());
    }
}
