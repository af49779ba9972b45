/*
 * Connects each view field of CollectExpressNeedToPayView to its layout view by id when
 * constructed, and clears those fields again on unbind. The base class binding handles its own
 * fields first in the constructor and last in unbind. A binding can be unbound once; a second call
 * throws.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.mvp.view.BaseBleView_ViewBinding;

public class CollectExpressNeedToPayView_ViewBinding extends BaseBleView_ViewBinding {
  /**
   * Set only between construction and unbind. Null marks the binding as already cleared.
   */
  private CollectExpressNeedToPayView target;

  @UiThread
  public CollectExpressNeedToPayView_ViewBinding(CollectExpressNeedToPayView target, View source) {
    super(target, source);

    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_address_tv, "field 'mAddressTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mExpressNumberTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_express_number_tv, "field 'mExpressNumberTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_box_type_tv, "field 'mTypeTv'", TextView.class);
    target.mBoxPriceTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_box_price_tv, "field 'mBoxPriceTv'", TextView.class);
    target.mExpressFeeTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_express_fee_tv, "field 'mExpressFeeTv'", TextView.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_amount_tv, "field 'mAmountTv'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_pay_btn, "field 'mPayBtn'", AlphaButton.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mAddressRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_receiver_address_root_ll, "field 'mAddressRootLl'", LinearLayout.class);
    target.mExpressNumberRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_receiver_express_number_root_ll, "field 'mExpressNumberRootLl'", LinearLayout.class);
    target.mExpressFeeRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_express_fee_root_ll, "field 'mExpressFeeRootLl'", LinearLayout.class);
    target.mNeedToPayBoxPriceLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_box_price_ll, "field 'mNeedToPayBoxPriceLl'", LinearLayout.class);
    target.mNeedToPayAmountRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_amount_root_ll, "field 'mNeedToPayAmountRootLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and this.target is cleared before any field is nulled. A repeated unbind
    // therefore hits the null check and throws instead of running twice.
    CollectExpressNeedToPayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view's references to the unbound layout.
    target.mNavigationBar = null;
    target.mAddressTv = null;
    target.mPhoneTv = null;
    target.mExpressNumberTv = null;
    target.mTypeTv = null;
    target.mBoxPriceTv = null;
    target.mExpressFeeTv = null;
    target.mAmountTv = null;
    target.mPayBtn = null;
    target.mRootRl = null;
    target.mAddressRootLl = null;
    target.mExpressNumberRootLl = null;
    target.mExpressFeeRootLl = null;
    target.mNeedToPayBoxPriceLl = null;
    target.mNeedToPayAmountRootLl = null;

    // Base fields are cleared after this class's own fields, the reverse of the constructor order.
    super.unbind();
  }
}
