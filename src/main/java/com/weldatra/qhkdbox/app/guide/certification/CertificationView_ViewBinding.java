/*
 * Connects CertificationView's annotated fields to views in an inflated layout and later releases
 * them. The constructor looks up each id in source, checks its type and assigns it to the target.
 * unbind clears the same fields and may run only once per binding.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CertificationView_ViewBinding implements Unbinder {
  private CertificationView target;

  @UiThread
  public CertificationView_ViewBinding(CertificationView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view is of another class. A layout change therefore surfaces here at bind time rather than
    // on first use.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'mRbWomen'", RadioButton.class);
    target.mTvChooseBirth = Utils.findRequiredViewAsType(source, R.id.tv_choose_birth, "field 'mTvChooseBirth'", TextView.class);
    target.mTvChooseExpress = Utils.findRequiredViewAsType(source, R.id.tv_choose_express_company, "field 'mTvChooseExpress'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationView target = this.target;
    // A second unbind throws instead of silently doing nothing. The target reference is dropped
    // before the fields are cleared, so the binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtIdCard = null;
    target.mEtName = null;
    target.mRgSex = null;
    target.mRbMan = null;
    target.mRbWomen = null;
    target.mTvChooseBirth = null;
    target.mTvChooseExpress = null;
    target.mBtnNext = null;
  }
}
