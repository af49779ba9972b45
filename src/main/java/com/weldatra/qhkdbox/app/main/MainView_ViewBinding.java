/*
 * Fills and clears the @BindView fields of a MainView by looking up each one by id in a source
 * view. The constructor does all the lookups in one pass. unbind sets those thirteen fields back
 * to null and throws if it is called a second time.
 */
package com.weldatra.qhkdbox.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.view.ptr.MoonPtrFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainView_ViewBinding implements Unbinder {
  private MainView target;

  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
    // No type is passed here because mMainMenuRootView is a plain View.
    target.mMainMenuRootView = Utils.findRequiredView(source, R.id.main_menu, "field 'mMainMenuRootView'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_main_name, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_main_head, "field 'mIvHead'", CircleImageView.class);
    target.mIvCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
    target.mTvNetStatus = Utils.findRequiredViewAsType(source, R.id.main_tv_net_status, "field 'mTvNetStatus'", TextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_main_mobile_tv, "field 'mMobileTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_main_address_tv, "field 'mAddressTv'", TextView.class);
    target.mTvNetName = Utils.findRequiredViewAsType(source, R.id.activity_main_net, "field 'mTvNetName'", TextView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mMoonPtrContainer = Utils.findRequiredViewAsType(source, R.id.main_ptr_container, "field 'mMoonPtrContainer'", MoonPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainView target = this.target;
    // The field is cleared right after the check, so any second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound views are cleared; the adapter, menu fragment, toolbar icons and property are
    // left as they are.
    target.mDrawerLayout = null;
    target.mNavigationBar = null;
    target.mRvFunction = null;
    target.mMainMenuRootView = null;
    target.mTvName = null;
    target.mIvHead = null;
    target.mIvCompany = null;
    target.mTvNetStatus = null;
    target.mMobileTv = null;
    target.mAddressTv = null;
    target.mTvNetName = null;
    target.mTvProtocol = null;
    target.mMoonPtrContainer = null;
  }
}
