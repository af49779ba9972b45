/*
 * Connects BindAccountInfoView's annotated fields to the views of its layout. The constructor
 * looks up each view by id inside the source view and casts it to the field's type, and unbind
 * nulls every field so the view no longer holds the widgets. unbind must follow the constructor
 * and may run only once.
 */
package com.weldatra.qhkdbox.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindAccountInfoView_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the bindings as cleared.
   */
  private BindAccountInfoView target;

  /**
   * Every lookup is required: a missing view or one of the wrong type fails with an error that
   * names the field given in the description string.
   */
  @UiThread
  public BindAccountInfoView_ViewBinding(BindAccountInfoView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mExpressTv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_express_company_tv, "field 'mExpressTv'", TextView.class);
    target.mHeadiIv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_head_iv, "field 'mHeadiIv'", CircleImageView.class);
    target.mUnbindCotainerLl = Utils.findRequiredViewAsType(source, R.id.bind_account_info_unbind_container_ll, "field 'mUnbindCotainerLl'", LinearLayout.class);
    target.mBindedCotainerLl = Utils.findRequiredViewAsType(source, R.id.bind_account_info_binded_account_container_ll, "field 'mBindedCotainerLl'", LinearLayout.class);
    target.mBindedAccountTv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_bind_account_tv, "field 'mBindedAccountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountInfoView target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mExpressTv = null;
    target.mHeadiIv = null;
    target.mUnbindCotainerLl = null;
    target.mBindedCotainerLl = null;
    target.mBindedAccountTv = null;
  }
}
