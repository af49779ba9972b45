/*
 * Organization form: name, address, manager name, phone and ID number fields plus an on/off radio
 * pair for the state. setDetailData fills it from a DOrgnization, and the getters read the current
 * text back as strings for OrgDetailActivity to copy into the object before saving.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;

public class OrgDetailView extends ViewDelegate {

   @BindView(R.id.navigationbar)
   NavigationBar mNavigationBar;
   @BindView(R.id.et_organization_name)
   EditText mOrgName;
   @BindView(R.id.et_organization_address)
   EditText mOrgAddress;
   @BindView(R.id.et_charge_name)
   EditText mChargeName;
   @BindView(R.id.et_contact_phone)
   EditText mContactPhone;
   @BindView(R.id.et_charge_id_num)
   EditText mChargeIdNum;
   @BindView(R.id.rb_on)
   RadioButton mRbOn;
   @BindView(R.id.rb_off)
   RadioButton mRbOff;
   @BindView(R.id.rb_state_group)
   RadioGroup mRbStateGroup;

   @Override
   public int getRootLayoutId() {
      return R.layout.activity_orgnization_detail;
   }


   public void initData() {

   }

   @Override
   public void initWidget(Bundle savedInstanceState) {
      setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_orgnization_detail);
      initListener();
   }

   private void initListener() {

   }

   public void setDetailData(DOrgnization detailData) {
      mOrgName.setText(detailData.getName());
      mOrgAddress.setText(detailData.getAddress());
      mChargeName.setText(detailData.getMngName());
      mContactPhone.setText(detailData.getMngMobile());
      mChargeIdNum.setText(detailData.getMngIdCard());
      // Moves the cursor to the end of the name, skipped when there is no name.
      if (detailData.getName() != null) {
         mOrgName.setSelection(detailData.getName().length());
      }
      // Only the exact string DISABLE checks the off button; any other state checks on.
      boolean xx = detailData.getState().equals("DISABLE");
      mRbOn.setChecked(!xx);
      mRbOff.setChecked(xx);

   }

   public void setSelectAddress(String address) {
      mOrgAddress.setText(address);
   }

   /**
    * The reverse of setDetailData's mapping, so a loaded state other than DISABLE or ENABLE comes
    * back as ENABLE on save.
    */
   public String getOrgState() {
      return mRbOn.isChecked() ? "ENABLE" : "DISABLE";
   }

   /**
    * Each getter returns the field's current text, an empty string for an empty field.
    */
   public String getName() {
      return mOrgName.getText().toString();
   }

   public String getAddress() {
      return mOrgAddress.getText().toString();
   }

   public String getMngName() {
      return mChargeName.getText().toString();
   }

   public String getMngMobile() {
      return mContactPhone.getText().toString();
   }

   public String getMngIdCard() {
      return mChargeIdNum.getText().toString();
   }

}
