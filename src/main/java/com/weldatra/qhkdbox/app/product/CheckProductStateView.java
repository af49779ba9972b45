/*
 * View delegate for the box-state screen. ButterKnife binds one editable box-number field and a
 * set of read-only labels from the layout returned by getRootLayoutId. The activity reads the
 * input through getBoxNo and fills each label through a matching setter with text it has already
 * formatted.
 */
package com.weldatra.qhkdbox.app.product;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class CheckProductStateView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * This is the only editable view. getBoxNo reads it, and setEtBoxNo writes scan results into
     * it.
     */
    @BindView(R.id.et_box_no)
    EditText mEtBoxNo;

    /**
     * Display-only label for the returned box number. It is separate from the input field above.
     */
    @BindView(R.id.tv_box_no)
    TextView mTvBoxNo;

    @BindView(R.id.tv_rfid_no)
    TextView mTvRfidNo;

    @BindView(R.id.tv_lock_no)
    TextView mTvLockNo;

    @BindView(R.id.tv_product_type)
    TextView mTvProductType;

    @BindView(R.id.tv_product_no)
    TextView mTvProductNo;

    @BindView(R.id.tv_product_name)
    TextView mTvProductName;

    @BindView(R.id.tv_company_no)
    TextView mTvCompanyNo;

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;

    @BindView(R.id.tv_net_no)
    TextView mTvNetNo;

    @BindView(R.id.tv_net_name)
    TextView mTvNetName;

    @BindView(R.id.tv_net_admin)
    TextView mTvNetAdmin;

    @BindView(R.id.tv_net_admin_mobile)
    TextView mTvNetAdminMobile;

    @BindView(R.id.tv_in_warehouse)
    TextView mTvInWarehouse;

    @BindView(R.id.tv_free_box)
    TextView mTvFreeBox;


    @BindView(R.id.tv_mem_name)
    TextView mTvMemName;


    @BindView(R.id.tv_mem_phone)
    TextView mTvMemPhone;

    /**
     * Layout inflated for this delegate. It must contain every id bound above, or binding fails.
     */
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_check_product_state;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Sets up the navigation bar with a back button and the box-state title.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_check_box_state);
    }


    public String getBoxNo() {
        // Returns the raw input text, which can be empty. The activity checks for empty text
        // before sending a request.
        return mEtBoxNo.getText().toString();
    }

    public void setEtBoxNo(String value) {
        // Writes to the input field, unlike setBoxNo below, which writes to the result label.
        mEtBoxNo.setText(value);
    }

    public void setBoxNo(String value) {
        mTvBoxNo.setText(value);
    }

    public void setRFID(String value) {
        mTvRfidNo.setText(value);
    }

    public void setLockNo(String value) {
        mTvLockNo.setText(value);
    }

    public void setProductType(String value) {
        mTvProductType.setText(value);
    }

    /**
     * The product id is written to the label bound as mTvProductNo.
     */
    public void setProductId(String value) {
        mTvProductNo.setText(value);
    }


    public void setProductName(String value) {
        mTvProductName.setText(value);
    }

    /**
     * The company id is written to the label bound as mTvCompanyNo.
     */
    public void setCompanyNo(String value) {
        mTvCompanyNo.setText(value);
    }


    public void setCompanyName(String value) {
        mTvCompanyName.setText(value);
    }

    public void setNetNo(String value) {
        mTvNetNo.setText(value);
    }

    public void setNetName(String value) {
        mTvNetName.setText(value);
    }

    public void setNetAdmin(String value) {
        mTvNetAdmin.setText(value);
    }


    public void setNetAdminMobile(String value) {
        mTvNetAdminMobile.setText(value);
    }


    public void setInWarehouse(String value) {
        mTvInWarehouse.setText(value);
    }

    public void setFreeBox(String value) {
        mTvFreeBox.setText(value);
    }


    public void setMemName(String value) {
        mTvMemName.setText(value);
    }

    /**
     * The member's phone number is written to mTvMemPhone, even though the setter is named
     * setMemNo.
     */
    public void setMemNo(String value) {
        mTvMemPhone.setText(value);
    }
}
