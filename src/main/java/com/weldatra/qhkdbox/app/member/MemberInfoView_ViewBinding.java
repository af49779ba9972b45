/*
 * Connects MemberInfoView's eleven annotated fields to views in the inflated member layout through
 * ButterKnife's Unbinder contract. The constructor fills the navigation bar, the grant button,
 * four text views and five switches. unbind clears the same fields and can run only once per
 * binding. The field names in the message strings appear in the exception raised when a lookup
 * fails.
 */
package com.weldatra.qhkdbox.app.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class MemberInfoView_ViewBinding implements Unbinder {
  private MemberInfoView target;

  @UiThread
  public MemberInfoView_ViewBinding(MemberInfoView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    // btn_grant is also the id the activity registers for clicks, so the same view both shows the
    // label and triggers the state change.
    target.mBtGrant = Utils.findRequiredViewAsType(source, R.id.btn_grant, "field 'mBtGrant'", Button.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompany'", TextView.class);
    target.mTvOrgnizationName = Utils.findRequiredViewAsType(source, R.id.tv_orgnization_name, "field 'mTvOrgnizationName'", TextView.class);
    // These five switches back the show* setters in MemberInfoView, one for each permission row.
    target.mStOrgnization = Utils.findRequiredViewAsType(source, R.id.switch_orgnization, "field 'mStOrgnization'", Switch.class);
    target.mStMember = Utils.findRequiredViewAsType(source, R.id.switch_member, "field 'mStMember'", Switch.class);
    target.mStStore = Utils.findRequiredViewAsType(source, R.id.switch_store, "field 'mStStore'", Switch.class);
    target.mStProduct = Utils.findRequiredViewAsType(source, R.id.switch_product, "field 'mStProduct'", Switch.class);
    target.mStOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'mStOpen'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoView target = this.target;
    // A second call throws instead of silently clearing nothing, because the target reference is
    // dropped below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field, and not only the target reference, releases the view objects held by
    // the MemberInfoView.
    target.mNavigationBar = null;
    target.mBtGrant = null;
    target.mTvUserName = null;
    target.mTvMobile = null;
    target.mTvCompany = null;
    target.mTvOrgnizationName = null;
    target.mStOrgnization = null;
    target.mStMember = null;
    target.mStStore = null;
    target.mStProduct = null;
    target.mStOpen = null;
  }
}
