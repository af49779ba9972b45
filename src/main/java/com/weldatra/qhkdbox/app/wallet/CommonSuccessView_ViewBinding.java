/*
 * Connects CommonSuccessView's navigation bar, extra frame, picture and title fields to the views
 * found by id under the root view, and sets them back to null on unbind. Each lookup requires the
 * view to exist and to have the expected type.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CommonSuccessView_ViewBinding implements Unbinder {
  private CommonSuccessView target;

  @UiThread
  public CommonSuccessView_ViewBinding(CommonSuccessView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mMoreFl = Utils.findRequiredViewAsType(source, R.id.common_success_more_fl, "field 'mMoreFl'", FrameLayout.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.common_success_pic_iv, "field 'mPicIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_success_title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSuccessView target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    // @CallSuper means any subclass that overrides unbind must call this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mMoreFl = null;
    target.mPicIv = null;
    target.mTitleTv = null;
  }
}
