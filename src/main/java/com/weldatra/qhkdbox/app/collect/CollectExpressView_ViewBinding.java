/*
 * Connects CollectExpressView's annotated fields to the views of a layout and later disconnects
 * them. The constructor looks up each of the 21 ids in source and casts the found view to the
 * field's type. unbind sets the same 21 fields back to null and clears target, so the binding can
 * be released only once.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.qhkdbox.R;

public class CollectExpressView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value marks the bindings as already cleared.
   */
  private CollectExpressView target;

  /**
   * Must run on the UI thread, and source must contain every id below or construction fails
   * part-way.
   */
  @UiThread
  public CollectExpressView_ViewBinding(CollectExpressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type; the quoted field name goes into that message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBleConnectView = Utils.findRequiredViewAsType(source, R.id.collect_blv_status_container, "field 'mBleConnectView'", BleConnectView.class);
    target.mCollectBeginContainer = Utils.findRequiredViewAsType(source, R.id.ll_collect_express_begin, "field 'mCollectBeginContainer'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mEtReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'mEtReceiverMobile'", EditText.class);
    target.mEtSenderMobile = Utils.findRequiredViewAsType(source, R.id.et_sender_mobile, "field 'mEtSenderMobile'", EditText.class);
    // The receiver address field is bound as a TextView, matching its declared type in
    // CollectExpressView.
    target.mReceiverAddressEt = Utils.findRequiredViewAsType(source, R.id.collect_express_receiver_address_et, "field 'mReceiverAddressEt'", TextView.class);
    target.mEtExpressOrder = Utils.findRequiredViewAsType(source, R.id.collect_express_et_order, "field 'mEtExpressOrder'", EditText.class);
    target.mCbCost = Utils.findRequiredViewAsType(source, R.id.express_collect_cb_express_cost, "field 'mCbCost'", CheckBox.class);
    target.mEtCost = Utils.findRequiredViewAsType(source, R.id.express_collect_et_express_cost, "field 'mEtCost'", EditText.class);
    target.mBoxPriceEt = Utils.findRequiredViewAsType(source, R.id.collect_express_box_price_et, "field 'mBoxPriceEt'", EditText.class);
    target.mCollectExpressConfirmBtn = Utils.findRequiredViewAsType(source, R.id.collect_express_confirm_btn, "field 'mCollectExpressConfirmBtn'", AlphaButton.class);
    target.mFeeIsCollectionLl = Utils.findRequiredViewAsType(source, R.id.collect_express_fee_is_collection_ll, "field 'mFeeIsCollectionLl'", LinearLayout.class);
    target.mOwnExpenseOrCollectionCb = Utils.findRequiredViewAsType(source, R.id.express_collect_cb_own_expense_or_collection_rl, "field 'mOwnExpenseOrCollectionCb'", CheckBox.class);
    target.mOwnExpenseOrCollectionRl = Utils.findRequiredViewAsType(source, R.id.express_collect_own_expense_or_collection_rl, "field 'mOwnExpenseOrCollectionRl'", RelativeLayout.class);
    target.mBoxPriceRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_box_price_root_ll, "field 'mBoxPriceRootLl'", LinearLayout.class);
    target.mNeedExtraContainer = Utils.findRequiredViewAsType(source, R.id.express_collect_need_extra_container, "field 'mNeedExtraContainer'", RelativeLayout.class);
    target.mCostLl = Utils.findRequiredViewAsType(source, R.id.collect_express_cost_ll, "field 'mCostLl'", LinearLayout.class);
    target.mBelowOwnExpenseOrCollectionLl = Utils.findRequiredViewAsType(source, R.id.collect_express_below_own_expense_or_collection_ll, "field 'mBelowOwnExpenseOrCollectionLl'", LinearLayout.class);
    target.mBoxPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.collect_express_box_price_title_tv, "field 'mBoxPriceTitleTv'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectExpressView target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, getBoxPrice, getExpressPrice, getReceiverAddress and both mobile getters find
    // null fields and return null, while the other methods read their views without a check.
    target.mNavigationBar = null;
    target.mBleConnectView = null;
    target.mCollectBeginContainer = null;
    target.mTvName = null;
    target.mTvFee = null;
    target.mEtReceiverMobile = null;
    target.mEtSenderMobile = null;
    target.mReceiverAddressEt = null;
    target.mEtExpressOrder = null;
    target.mCbCost = null;
    target.mEtCost = null;
    target.mBoxPriceEt = null;
    target.mCollectExpressConfirmBtn = null;
    target.mFeeIsCollectionLl = null;
    target.mOwnExpenseOrCollectionCb = null;
    target.mOwnExpenseOrCollectionRl = null;
    target.mBoxPriceRootLl = null;
    target.mNeedExtraContainer = null;
    target.mCostLl = null;
    target.mBelowOwnExpenseOrCollectionLl = null;
    target.mBoxPriceTitleTv = null;
  }
}
