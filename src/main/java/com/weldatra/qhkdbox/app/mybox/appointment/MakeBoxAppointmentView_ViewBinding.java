/*
 * Connects the fields of MakeBoxAppointmentView to child views of a source view, following
 * ButterKnife's Unbinder contract. The constructor looks up eleven views by resource id, from the
 * navigation bar to the confirm button, and stores each in the matching field. unbind forgets the
 * target and nulls the same fields, so the view's setters must not run after it. Each instance may
 * be unbound only once.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class MakeBoxAppointmentView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private MakeBoxAppointmentView target;

  @UiThread
  public MakeBoxAppointmentView_ViewBinding(MakeBoxAppointmentView target, View source) {
    this.target = target;

    // Every lookup throws an IllegalStateException naming the field when the id is absent from
    // source or the view is not of the requested class, so a layout change that drops one of these
    // ids fails here.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRecyclerViewProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRecyclerViewProducts'", RecyclerView.class);
    target.mTvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'mTvProductMoney'", TextView.class);
    target.mDiscountsMoneyTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_discounts_money_tv, "field 'mDiscountsMoneyTv'", TextView.class);
    target.mIsUseCouponTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_is_use_coupon_tv, "field 'mIsUseCouponTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_address_tv, "field 'mAddressTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.make_appointment_real_total_money_tv, "field 'mTotalTv'", TextView.class);
    target.mAllCountsTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_discounts_all_counts_tv, "field 'mAllCountsTv'", TextView.class);
    target.mMiddleMoneyTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_discounts_show_middle_money_tv, "field 'mMiddleMoneyTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.make_appointment_confrim_btn, "field 'mConfirmBtn'", AlphaButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeBoxAppointmentView target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call always reaches the check above.
    this.target = null;

    target.mNavigationBar = null;
    target.mRecyclerViewProducts = null;
    target.mTvProductMoney = null;
    target.mDiscountsMoneyTv = null;
    target.mIsUseCouponTv = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mTotalTv = null;
    target.mAllCountsTv = null;
    target.mMiddleMoneyTv = null;
    target.mConfirmBtn = null;
  }
}
