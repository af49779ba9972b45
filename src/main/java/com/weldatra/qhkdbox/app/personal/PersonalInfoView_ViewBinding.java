/*
 * ButterKnife Unbinder for PersonalInfoView. The constructor looks up seven views by id in the
 * source view and stores them in the target's fields. unbind() later releases those references,
 * and it can run only once per binding.
 */
package com.weldatra.qhkdbox.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class PersonalInfoView_ViewBinding implements Unbinder {
  private PersonalInfoView target;

  @UiThread
  public PersonalInfoView_ViewBinding(PersonalInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or has a different type. The
    // quoted field name appears in that error message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_name_tv, "field 'mNameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_sex_tv, "field 'mSexTv'", TextView.class);
    target.mCertificationTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_certification_tv, "field 'mCertificationTv'", TextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_mobile_tv, "field 'mMobileTv'", TextView.class);
    target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_company_tv, "field 'mCompanyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoView target = this.target;
    // A second unbind() call fails at this point, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later call fails at the check
    // above.
    this.target = null;

    target.mNavigationBar = null;
    target.mIvHeadIcon = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mCertificationTv = null;
    target.mMobileTv = null;
    target.mCompanyTv = null;
  }
}
