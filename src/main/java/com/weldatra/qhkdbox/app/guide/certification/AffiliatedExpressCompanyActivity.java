/*
 * Lets the user switch the express company tied to their account. A click on the change button
 * opens ExpressCompanyListActivity for a result, and onActivityResult passes the chosen company to
 * a confirmation dialog. Confirming sends the change through the model. On success the activity
 * posts a NeedToRefresh event, returns the new company name to its caller and finishes. On failure
 * it toasts the server message.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.express.ExpressCompanyListActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.ExpressCompany;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(viewDelegate = AffiliatedExpressCompanyView.class, modelDelegate = AffiliatedExpressCompanyModel.class)
public class AffiliatedExpressCompanyActivity extends ActivityPresenterDelegate<AffiliatedExpressCompanyModel, AffiliatedExpressCompanyView> implements View.OnClickListener {

    /**
     * Used both to start the company list and to recognise that list's reply in onActivityResult,
     * so the two must stay the same value.
     */
    public static final int REQUEST_CODE_CHANGE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only btn_change is registered, which is why onClick does not check the view id.
        mViewDelegate.setOnClickListener(this,R.id.btn_change);
    }

    private void changeExpressCompany(final ExpressCompany expressCompany){
        mModelDelegate.reqChangeExpressCompany(this, expressCompany.id, expressCompany.name, expressCompany.iconUrl, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean entity) {
                // The refresh event is posted before finish, so screens subscribed on RxBus can
                // reload the account while this activity closes.
                RxBus.getInstance().post(new NeedToRefresh());

                // The caller receives the new company name under the "Company" extra together with
                // RESULT_OK.
                Intent data = new Intent();
                data.putExtra("Company", expressCompany.name);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailed(String resultMsg) {
                ToastUtils.showCommonToastFromBottom(AffiliatedExpressCompanyActivity.this, resultMsg);
            }
        });

    }



    private void showChangeDialog(final ExpressCompany expressCompany){
        new MoonBoxAlertDialog.Builder()
                .setTitle("提醒")
                .setMessage("您确定要更换快递公司？")
                .setNegativeButton("取  消", null)
                .setPositiveButton("确  定", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View v) {
                        // The dialog is dismissed before the request starts; the negative button
                        // has a null listener and only closes the dialog.
                        dialog.dismiss();
                        changeExpressCompany(expressCompany);
                    }
                }).build().show(getSupportFragmentManager(),MoonBoxAlertDialog.class.getSimpleName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a reply with no data is ignored. The company is read from the
        // "expressCompany" extra, which is the same key CertificationActivity.EXPRESS_COMPANY uses
        // for the list's reply.
        if (requestCode == REQUEST_CODE_CHANGE && resultCode == RESULT_OK && data != null) {
            ExpressCompany expressCompany = (ExpressCompany)data.getSerializableExtra("expressCompany");
            showChangeDialog(expressCompany);
        }
    }

    @Override
    public void onClick(View v) {
        Go.startActivityForResult(this , ExpressCompanyListActivity.class , REQUEST_CODE_CHANGE);
    }
}
