/*
 * Connects ChangeOrgnizationView's annotated fields to views in an inflated layout through
 * ButterKnife's Unbinder contract. The constructor fills the fields, and unbind clears them again.
 */
package com.weldatra.qhkdbox.app.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ChangeOrgnizationView_ViewBinding implements Unbinder {
  private ChangeOrgnizationView target;

  @UiThread
  public ChangeOrgnizationView_ViewBinding(ChangeOrgnizationView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOrgnizationView target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtKeywords = null;
  }
}
