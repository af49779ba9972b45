/*
 * Connects the fields of SubscribeQrCodeView to child views of a source view, following
 * ButterKnife's Unbinder contract. The constructor fills six fields by resource id; unbind forgets
 * the target and nulls the same fields, and a second call throws.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class SubscribeQrCodeView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private SubscribeQrCodeView target;

  @UiThread
  public SubscribeQrCodeView_ViewBinding(SubscribeQrCodeView target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view is of another class.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.subscribe_qr_code_tv_time, "field 'mTvTime'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.subscribe_qr_code_iv_qr, "field 'mImageView'", ImageView.class);
    target.mTvAmt = Utils.findRequiredViewAsType(source, R.id.subscribe_qr_code_tv_amt, "field 'mTvAmt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.subscribe_qr_code_container, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeQrCodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind reaches the check above.
    this.target = null;

    target.mNavigationBar = null;
    target.mTvTime = null;
    target.mImageView = null;
    target.mTvAmt = null;
    target.mRecyclerView = null;
    target.mScrollView = null;
  }
}
