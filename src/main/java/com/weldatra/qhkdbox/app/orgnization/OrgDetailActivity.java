/*
 * Edits one organization, or starts a blank one when no bundle is passed in. onCreate reads the
 * DOrgnization stored under "orgBundle"/"orgDetail" and fills the form; tapping the address row
 * opens AddressAddActivity, whose result sets the address and coordinates, and the save button
 * copies the form fields into the same object and sends it through
 * OrganizationModel.reqUpdateOrganization. dOrgnization is shared by these steps, so coordinates
 * picked earlier travel with the save.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.address.AddressAddActivity;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = OrganizationModel.class, viewDelegate = OrgDetailView.class)
public class OrgDetailActivity extends ActivityPresenterDelegate<OrganizationModel, OrgDetailView> implements View.OnClickListener {
    /**
     * Matches the address picker's result in onActivityResult.
     */
    private int REQUEST_CODE = 10020;
    private DOrgnization dOrgnization;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        DOrgnization detailData;
        Bundle orgBundle = intent.getBundleExtra("orgBundle");
        if (orgBundle != null) {
            detailData = (DOrgnization) orgBundle.getSerializable("orgDetail");
            if (detailData != null) {
                mViewDelegate.setDetailData(detailData);
                dOrgnization = detailData;
            }
        } else {
            dOrgnization = new DOrgnization();
        }
        mViewDelegate.setOnClickListener(this, R.id.ll_select_address, R.id.tv_save_organization);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_address:
                toChoiceAddress();
                break;
            case R.id.tv_save_organization:
                updateOrgInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the organization unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String mAddress = data.getExtras().getString("address");
            Double mLon = data.getExtras().getDouble("mLon");
            Double mLat = data.getExtras().getDouble("mLat");
            // Coordinates go only into the object; the form shows just the address text.
            dOrgnization.setOrganLat(mLat);
            dOrgnization.setOrganLng(mLon);

            dOrgnization.setAddress(mAddress);
            mViewDelegate.setSelectAddress(mAddress);
        }
    }

    public void updateOrgInfo() {
        // The address comes from the text field, which setSelectAddress also fills, so a picked
        // address and a typed one are saved the same way.
        dOrgnization.setMngIdCard(mViewDelegate.getMngIdCard());
        dOrgnization.setMngMobile(mViewDelegate.getMngMobile());
        dOrgnization.setMngName(mViewDelegate.getMngName());
        dOrgnization.setName(mViewDelegate.getName());
        dOrgnization.setAddress(mViewDelegate.getAddress());
        dOrgnization.setState(mViewDelegate.getOrgState());
        mModelDelegate.reqUpdateOrganization(this, dOrgnization, new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                onOrgUpdated(result);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(OrgDetailActivity.this, message);
            }
        });
    }

    /**
     * Shows a fixed success message; the server's result string is not displayed.
     */
    private void onOrgUpdated(String result) {
        ToastUtils.showCommonToastFromBottom(OrgDetailActivity.this, "修改成功");
    }



    public void toChoiceAddress() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        // An organization that already has an address is passed to the picker under the "address"
        // extra; otherwise the picker gets no extra.
        if (null != dOrgnization && !TextUtils.isEmpty(dOrgnization.getAddress())) {
            intent.putExtra("address", dOrgnization);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }
}
