/*
 * Butter Knife binding for OrgDetailView: the constructor looks up each bound view by id in the
 * source view through Utils.findRequiredViewAsType, which fails with the field name in its message
 * when a view is missing or of another type, and unbind sets every field back to null.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class OrgDetailView_ViewBinding implements Unbinder {
  private OrgDetailView target;

  @UiThread
  public OrgDetailView_ViewBinding(OrgDetailView target, View source) {
    // Kept so unbind can clear the same instance.
    this.target = target;

    // The quoted text names the field in that failure's message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'mOrgName'", EditText.class);
    target.mOrgAddress = Utils.findRequiredViewAsType(source, R.id.et_organization_address, "field 'mOrgAddress'", EditText.class);
    target.mChargeName = Utils.findRequiredViewAsType(source, R.id.et_charge_name, "field 'mChargeName'", EditText.class);
    target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mContactPhone'", EditText.class);
    target.mChargeIdNum = Utils.findRequiredViewAsType(source, R.id.et_charge_id_num, "field 'mChargeIdNum'", EditText.class);
    target.mRbStateGroup = Utils.findRequiredViewAsType(source, R.id.rb_state_group, "field 'mRbStateGroup'", RadioGroup.class);
    target.mRbOn = Utils.findRequiredViewAsType(source, R.id.rb_on, "field 'mRbOn'", RadioButton.class);
    target.mRbOff = Utils.findRequiredViewAsType(source, R.id.rb_off, "field 'mRbOff'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgDetailView target = this.target;
    // A second unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references held by the OrgDetailView instance.
    target.mNavigationBar = null;
    target.mOrgName = null;
    target.mOrgAddress = null;
    target.mChargeName = null;
    target.mContactPhone = null;
    target.mChargeIdNum = null;
    target.mRbStateGroup = null;
    target.mRbOn = null;
    target.mRbOff = null;
  }
}
