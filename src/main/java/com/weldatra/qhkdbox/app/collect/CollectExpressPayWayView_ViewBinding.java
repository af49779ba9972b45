/*
 * Connects the pay way view's fields to views in its inflated layout and later clears them. The
 * constructor runs the parent binding first, then looks up the navigation bar and the three option
 * rows by id. unbind nulls those four fields before the parent unbinds.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.mvp.view.BaseBleView_ViewBinding;

public class CollectExpressPayWayView_ViewBinding extends BaseBleView_ViewBinding {
  private CollectExpressPayWayView target;

  @UiThread
  public CollectExpressPayWayView_ViewBinding(CollectExpressPayWayView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or belongs to another view
    // type, and the message names the field.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mAliPayContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_way_alipay_container, "field 'mAliPayContainer'", RelativeLayout.class);
    target.mWeixinPayContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_way_weixinpay_container, "field 'mWeixinPayContainer'", RelativeLayout.class);
    target.mMoonCoinContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_way_moon_coin_container, "field 'mMoonCoinContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectExpressPayWayView target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mAliPayContainer = null;
    target.mWeixinPayContainer = null;
    target.mMoonCoinContainer = null;

    super.unbind();
  }
}
