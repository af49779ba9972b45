/*
 * Binds and releases the QR pay view's widgets. After the parent binding, the constructor looks up
 * the navigation bar, the QR image, the content root and the three fee texts by id and stores them
 * in the view's fields. unbind clears this binding's target, nulls those six fields, then lets the
 * parent unbind.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.mvp.view.BaseBleView_ViewBinding;

public class CollectExpressQrPayView_ViewBinding extends BaseBleView_ViewBinding {
  private CollectExpressQrPayView target;

  @UiThread
  public CollectExpressQrPayView_ViewBinding(CollectExpressQrPayView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, and the message
    // names the field. A layout change that breaks a lookup therefore fails at bind time.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mImageViewQrCode = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_iv_qr, "field 'mImageViewQrCode'", ImageView.class);
    target.mContentRootRl = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_content_root_rl, "field 'mContentRootRl'", RelativeLayout.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_tv_money, "field 'mTotalMoneyTv'", TextView.class);
    target.mExpressFeeTv = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_express_fee_tv, "field 'mExpressFeeTv'", TextView.class);
    target.mBoxFeeTv = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_box_fee_tv, "field 'mBoxFeeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectExpressQrPayView target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mImageViewQrCode = null;
    target.mContentRootRl = null;
    target.mTotalMoneyTv = null;
    target.mExpressFeeTv = null;
    target.mBoxFeeTv = null;

    super.unbind();
  }
}
