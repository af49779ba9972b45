/*
 * Assigns the four bound view fields of AffiliatedExpressCompanyView by looking each id up in the
 * source view, and clears them again on unbind. The target is held between the constructor and
 * unbind, and a single binding may be unbound only once.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class AffiliatedExpressCompanyView_ViewBinding implements Unbinder {
  private AffiliatedExpressCompanyView target;

  @UiThread
  public AffiliatedExpressCompanyView_ViewBinding(AffiliatedExpressCompanyView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has a different
    // type. The quoted field name appears in that error message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mIvCompanyIcon = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'mIvCompanyIcon'", ImageView.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    target.mIvCompanyIconMark = Utils.findRequiredViewAsType(source, R.id.iv_express_company_mark, "field 'mIvCompanyIconMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffiliatedExpressCompanyView target = this.target;
    // A second unbind call reaches this line with a null target and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so the binding no longer holds
    // the view delegate.
    this.target = null;

    target.mNavigationBar = null;
    target.mIvCompanyIcon = null;
    target.mTvExpressCompany = null;
    target.mIvCompanyIconMark = null;
  }
}
