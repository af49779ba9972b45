/*
 * Connects the fields of CollectExpressMoonIconView to views in its layout with Butterknife's
 * helpers, after the base class has bound its own fields. The constructor looks up each view by id
 * in the source view and casts it to the field's type. unbind clears the same fields and then lets
 * the base class clear its own.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldatra.basics.view.arc.CoverArcView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.mvp.view.BaseBleView_ViewBinding;

public class CollectExpressMoonIconView_ViewBinding extends BaseBleView_ViewBinding {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CollectExpressMoonIconView target;

  @UiThread
  public CollectExpressMoonIconView_ViewBinding(CollectExpressMoonIconView target, View source) {
    super(target, source);

    this.target = target;

    // The required-view lookup throws IllegalStateException naming the field when the id is
    // absent. A layout missing any of these views therefore fails at bind time rather than later.
    target.mViewLine = Utils.findRequiredView(source, R.id.collect_express_pay_moon_coin_v_line, "field 'mViewLine'");
    target.mViewCover = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_cav_cover, "field 'mViewCover'", CoverArcView.class);
    target.mFingerContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_finger_container, "field 'mFingerContainer'", FrameLayout.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_tv_tips_bottom, "field 'mTvBottomTips'", TextView.class);
    target.mCoverContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_finger_cover_container, "field 'mCoverContainer'", FrameLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mCountsTv = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_counts_tv, "field 'mCountsTv'", TextView.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_tv_money, "field 'mProductPriceTv'", TextView.class);
    target.mContentRootRl = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_content_root_rl, "field 'mContentRootRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectExpressMoonIconView target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLine = null;
    target.mViewCover = null;
    target.mFingerContainer = null;
    target.mTvBottomTips = null;
    target.mCoverContainer = null;
    target.mNavigationBar = null;
    target.mCountsTv = null;
    target.mProductPriceTv = null;
    target.mContentRootRl = null;

    // Base fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
