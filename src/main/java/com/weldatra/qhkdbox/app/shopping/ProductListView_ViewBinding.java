/*
 * Attaches ProductListView's six view fields from the inflated layout and detaches them on unbind.
 * Each lookup requires its id to exist; the first five also check the view's type. Unbinding twice
 * throws IllegalStateException. After unbind every field is null, so the view's methods that touch
 * them can no longer be used.
 */
package com.weldatra.qhkdbox.app.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ProductListView_ViewBinding implements Unbinder {
  private ProductListView target;

  @UiThread
  public ProductListView_ViewBinding(ProductListView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRv'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mTvProductNum'", TextView.class);
    target.mBtnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'mBtnCount'", Button.class);
    // Bound as a plain View, which is enough for the setVisibility calls made on it.
    target.mNoData = Utils.findRequiredView(source, R.id.tv_no_data, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.mTvPrice = null;
    target.mTvProductNum = null;
    target.mBtnCount = null;
    target.mNoData = null;
  }
}
