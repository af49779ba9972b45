/*
 * Attaches the ten views of CollectExpressCancelSuccessView from a root view and releases them
 * again. The constructor fills each field by id and checked type, so they are ready before
 * refreshView uses them. unbind nulls the same fields and the stored target, so it must come after
 * binding and may run only once.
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

public class CollectExpressCancelSuccessView_ViewBinding implements Unbinder {
  private CollectExpressCancelSuccessView target;

  @UiThread
  public CollectExpressCancelSuccessView_ViewBinding(CollectExpressCancelSuccessView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another class. The
    // quoted field name goes into that error message to point at the binding that failed.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_time, "field 'mTvTime'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_order, "field 'mTvOrder'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.collect_express_success_address_tv, "field 'mAddressTv'", TextView.class);
    target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.collect_express_success_reason_tv, "field 'mReasonTv'", TextView.class);
    target.mAddressContainerRl = Utils.findRequiredViewAsType(
        source, R.id.collect_express_success_address_container_rl, "field 'mAddressContainerRl'", RelativeLayout.class);
    target.mSenderTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_sender, "field 'mSenderTv'", TextView.class);
    target.mSenderRl = Utils.findRequiredViewAsType(source, R.id.rl_collect_express_success_sender, "field 'mSenderRl'", RelativeLayout.class);
    target.mReceiverTv = Utils.findRequiredViewAsType(
        source, R.id.tv_collect_express_success_receiver, "field 'mReceiverTv'", TextView.class);
    target.mReceiverRl = Utils.findRequiredViewAsType(
        source, R.id.rl_collect_express_success_receiver, "field 'mReceiverRl'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied into a local before the stored one is cleared, so the fields below can
    // still be nulled.
    CollectExpressCancelSuccessView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields set in the constructor are cleared here, so a field added to one list must be
    // added to the other.
    target.mNavigationBar = null;
    target.mTvTime = null;
    target.mTvOrder = null;
    target.mAddressTv = null;
    target.mReasonTv = null;
    target.mAddressContainerRl = null;
    target.mSenderTv = null;
    target.mSenderRl = null;
    target.mReceiverTv = null;
    target.mReceiverRl = null;
  }
}
