/*
 * ButterKnife Unbinder for CheckProductStateView. The constructor finds the navigation bar, the
 * box-number EditText and the result TextViews by id in the source view, and assigns each one to
 * the matching field on the target. unbind() clears the stored target and then nulls every one of
 * those fields, so the delegate stops holding views. It must be called only once per binding.
 */
package com.weldatra.qhkdbox.app.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CheckProductStateView_ViewBinding implements Unbinder {
  /**
   * Holds the view delegate from construction until unbind() runs, then becomes null. This null
   * state is how a second unbind() is detected.
   */
  private CheckProductStateView target;

  @UiThread
  public CheckProductStateView_ViewBinding(CheckProductStateView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // expected type. The quoted field name is included in the error message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    // The box-number view is looked up as an EditText because the delegate reads and writes its
    // text. All other views except the navigation bar are TextViews.
    target.mEtBoxNo = Utils.findRequiredViewAsType(source, R.id.et_box_no, "field 'mEtBoxNo'", EditText.class);
    target.mTvBoxNo = Utils.findRequiredViewAsType(source, R.id.tv_box_no, "field 'mTvBoxNo'", TextView.class);
    target.mTvRfidNo = Utils.findRequiredViewAsType(source, R.id.tv_rfid_no, "field 'mTvRfidNo'", TextView.class);
    target.mTvLockNo = Utils.findRequiredViewAsType(source, R.id.tv_lock_no, "field 'mTvLockNo'", TextView.class);
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    target.mTvProductNo = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'mTvProductNo'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvCompanyNo = Utils.findRequiredViewAsType(source, R.id.tv_company_no, "field 'mTvCompanyNo'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvNetNo = Utils.findRequiredViewAsType(source, R.id.tv_net_no, "field 'mTvNetNo'", TextView.class);
    target.mTvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'mTvNetName'", TextView.class);
    target.mTvNetAdmin = Utils.findRequiredViewAsType(source, R.id.tv_net_admin, "field 'mTvNetAdmin'", TextView.class);
    target.mTvNetAdminMobile = Utils.findRequiredViewAsType(source, R.id.tv_net_admin_mobile, "field 'mTvNetAdminMobile'", TextView.class);
    target.mTvInWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_in_warehouse, "field 'mTvInWarehouse'", TextView.class);
    target.mTvFreeBox = Utils.findRequiredViewAsType(source, R.id.tv_free_box, "field 'mTvFreeBox'", TextView.class);
    target.mTvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'mTvMemName'", TextView.class);
    target.mTvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'mTvMemPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckProductStateView target = this.target;
    // Calling unbind() a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so no later call can pass the check above.
    this.target = null;

    // Nulling each field releases the delegate's references to the views. Any setter called on the
    // delegate after this point would hit a null field.
    target.mNavigationBar = null;
    target.mEtBoxNo = null;
    target.mTvBoxNo = null;
    target.mTvRfidNo = null;
    target.mTvLockNo = null;
    target.mTvProductType = null;
    target.mTvProductNo = null;
    target.mTvProductName = null;
    target.mTvCompanyNo = null;
    target.mTvCompanyName = null;
    target.mTvNetNo = null;
    target.mTvNetName = null;
    target.mTvNetAdmin = null;
    target.mTvNetAdminMobile = null;
    target.mTvInWarehouse = null;
    target.mTvFreeBox = null;
    target.mTvMemName = null;
    target.mTvMemPhone = null;
  }
}
