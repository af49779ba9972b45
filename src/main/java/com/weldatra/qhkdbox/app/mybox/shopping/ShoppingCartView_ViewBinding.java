/*
 * Generated binding that looks up each annotated view of a ShoppingCartView in the inflated layout
 * by id, casts it to the field's type and stores it on the target, then sets every field back to
 * null on unbind. findRequiredViewAsType fails at once when a view is absent or has another type,
 * and names the field in its message. One instance serves one bind and one unbind.
 */
package com.weldatra.qhkdbox.app.mybox.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ShoppingCartView_ViewBinding implements Unbinder {
  private ShoppingCartView target;

  @UiThread
  public ShoppingCartView_ViewBinding(ShoppingCartView target, View source) {
    // The target is kept only so that unbind can clear the fields of the same object.
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNumber'", TextView.class);
    target.mBtnSettlementNumbers = Utils.findRequiredViewAsType(source, R.id.btn_settlement_numbers, "field 'mBtnSettlementNumbers'", AlphaButton.class);
    target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'mTvStation'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvRecently = Utils.findRequiredViewAsType(source, R.id.tv_recently, "field 'mTvRecently'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartView target = this.target;
    // Calling unbind twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references means the view delegate no longer holds the layout's views after
    // unbinding.
    target.mNavigationBar = null;
    target.mXRecyclerView = null;
    target.mTvTotalMoney = null;
    target.mTvTotalNumber = null;
    target.mBtnSettlementNumbers = null;
    target.mTvStation = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.mTvRecently = null;
  }
}
