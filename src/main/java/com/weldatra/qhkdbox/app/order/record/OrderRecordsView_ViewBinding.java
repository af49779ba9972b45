/*
 * Butter Knife binding for OrderRecordsView: the constructor looks up the navigation bar and date
 * label by id in the source view and assigns them to the target's fields, and unbind clears those
 * fields, throwing IllegalStateException when called a second time.
 */
package com.weldatra.qhkdbox.app.order.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class OrderRecordsView_ViewBinding implements Unbinder {
  private OrderRecordsView target;

  @UiThread
  public OrderRecordsView_ViewBinding(OrderRecordsView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvCurDate = Utils.findRequiredViewAsType(source, R.id.tv_cur_date, "field 'mTvCurDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.mNavigationBar = null;
    target.mTvCurDate = null;
  }
}
