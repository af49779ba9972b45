/*
 * ButterKnife binding for MainMenuView. The constructor looks up the four header views in the
 * source view and assigns them to the view's fields, and unbind clears those fields again.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, naming the field in
 * its message.
 */
package com.weldatra.qhkdbox.app.main.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMenuView_ViewBinding implements Unbinder {
  private MainMenuView target;

  @UiThread
  public MainMenuView_ViewBinding(MainMenuView target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head_portrait, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_menu_address_tv, "field 'mAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuView target = this.target;
    // unbind may run only once; a second call throws because the target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references so the layout is no longer held through the
    // delegate.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mAddressTv = null;
  }
}
