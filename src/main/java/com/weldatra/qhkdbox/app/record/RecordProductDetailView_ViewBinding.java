/*
 * Binds RecordProductDetailView's navigation bar and product list fields from the inflated layout,
 * and clears them on unbind.
 */
package com.weldatra.qhkdbox.app.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class RecordProductDetailView_ViewBinding implements Unbinder {
  private RecordProductDetailView target;

  @UiThread
  public RecordProductDetailView_ViewBinding(RecordProductDetailView target, View source) {
    this.target = target;

    // Required lookups: a missing id or a mismatched view type throws instead of leaving the field
    // null.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.rv_record_products, "field 'mRvProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordProductDetailView target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    // Only the fields are nulled; the views themselves are left in place.
    target.mRvProducts = null;
  }
}
