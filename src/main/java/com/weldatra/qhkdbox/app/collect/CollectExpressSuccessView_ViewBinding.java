/*
 * Connects CollectExpressSuccessView's annotated fields to the views in a given layout and clears
 * them again.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CollectExpressSuccessView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are bound; it is set to null by unbind.
   */
  private CollectExpressSuccessView target;

  @UiThread
  public CollectExpressSuccessView_ViewBinding(CollectExpressSuccessView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_time, "field 'mTvTime'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_order, "field 'mTvOrder'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.collect_express_success_address_tv, "field 'mAddressTv'", TextView.class);
    target.mAddressContainerRl = Utils.findRequiredViewAsType(source, R.id.collect_express_success_address_container_rl, "field 'mAddressContainerRl'", RelativeLayout.class);
    target.mSenderTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_sender, "field 'mSenderTv'", TextView.class);
    target.mReceiverTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_receiver, "field 'mReceiverTv'", TextView.class);
    target.mReceiverRl = Utils.findRequiredViewAsType(source, R.id.rl_collect_express_success_receiver, "field 'mReceiverRl'", RelativeLayout.class);
    target.mSenderRl = Utils.findRequiredViewAsType(source, R.id.rl_collect_express_success_sender, "field 'mSenderRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectExpressSuccessView target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the view even though the fields are
    // nulled afterwards.
    this.target = null;

    // Nulling the fields drops the view's references to the layout's widgets; the view must not
    // touch them after unbind.
    target.mNavigationBar = null;
    target.mTvTime = null;
    target.mTvOrder = null;
    target.mAddressTv = null;
    target.mAddressContainerRl = null;
    target.mSenderTv = null;
    target.mReceiverTv = null;
    target.mReceiverRl = null;
    target.mSenderRl = null;
  }
}
