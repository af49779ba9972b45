/*
 * Fills BatchReceiveView's widget fields from the inflated layout and clears them again on unbind.
 * Each lookup requires its view id to exist with the stated type, so a layout missing one of these
 * ids fails at bind time rather than later. mAdapter is not touched here.
 */
package com.weldatra.qhkdbox.app.receive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class BatchReceiveView_ViewBinding implements Unbinder {
  private BatchReceiveView target;

  @UiThread
  public BatchReceiveView_ViewBinding(BatchReceiveView target, View source) {
    // The target is kept so unbind can clear the same object's fields.
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mLlBoxItem = Utils.findRequiredViewAsType(source, R.id.ll_box_item, "field 'mLlBoxItem'", LinearLayout.class);
    target.mTvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'mTvBoxNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNum'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchReceiveView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated call is detected by the null check above.
    this.target = null;

    target.mNavigationBar = null;
    target.mLlBoxItem = null;
    target.mTvBoxNum = null;
    target.mTvTotalNum = null;
    target.mRvGoods = null;
  }
}
