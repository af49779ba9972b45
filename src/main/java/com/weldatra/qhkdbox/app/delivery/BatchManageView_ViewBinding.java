/*
 * Binds the five widget fields of BatchManageView to views found by id under the given root, and
 * clears them on unbind. The constructor throws if a required view is missing or of the wrong
 * type. unbind works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.weldatra.qhkdbox.app.delivery;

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

public class BatchManageView_ViewBinding implements Unbinder {
  private BatchManageView target;

  @UiThread
  public BatchManageView_ViewBinding(BatchManageView target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a failed lookup reports which field it was for.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mLlBoxItem = Utils.findRequiredViewAsType(source, R.id.ll_box_item, "field 'mLlBoxItem'", LinearLayout.class);
    target.mTvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'mTvBoxNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNum'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchManageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mNavigationBar = null;
    target.mLlBoxItem = null;
    target.mTvBoxNum = null;
    target.mTvTotalNum = null;
    target.mRvGoods = null;
  }
}
