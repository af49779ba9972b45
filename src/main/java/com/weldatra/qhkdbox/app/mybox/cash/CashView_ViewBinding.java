/*
 * Butter Knife binding for CashView: the constructor looks up fourteen ids inside the source view
 * and stores each view in the delegate field of the same name. findRequiredViewAsType throws when
 * a view is missing or has the wrong type, so a layout without one of these ids fails as soon as
 * it is bound rather than later. unbind detaches the delegate and nulls the same fourteen fields,
 * so the views can be freed, and calling it twice throws.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.view.LastInputEditText;

public class CashView_ViewBinding implements Unbinder {

    private CashView target;

    @UiThread
    public CashView_ViewBinding(CashView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_cash_confirm, "field 'mBtnConfirm'", AlphaButton.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'mTvStation'", TextView.class);
        target.mEtCashNum = Utils.findRequiredViewAsType(source, R.id.et_cash_num, "field 'mEtCashNum'", LastInputEditText.class);
        // This field is a plain View, so the lookup does not check or cast its type.
        target.mLLNetStation = Utils.findRequiredView(source, R.id.ll_net_station, "field 'mLLNetStation'");
        target.mTvRecently = Utils.findRequiredViewAsType(source, R.id.tv_recently, "field 'mTvRecently'", TextView.class);
        target.mBoxCountTv = Utils.findRequiredViewAsType(source, R.id.cash_box_count_tv, "field 'mBoxCountTv'", TextView.class);
        target.mCashCountTv = Utils.findRequiredViewAsType(source, R.id.cash_cash_count_tv, "field 'mCashCountTv'", TextView.class);
        target.mMinusBtn = Utils.findRequiredViewAsType(source, R.id.cash_minus_btn, "field 'mMinusBtn'", Button.class);
        target.mPlusBtn = Utils.findRequiredViewAsType(source, R.id.cash_plus_btn, "field 'mPlusBtn'", Button.class);
        target.mRealMoneyTv = Utils.findRequiredViewAsType(source, R.id.cash_money_tv, "field 'mRealMoneyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashView target = this.target;
        // Guards against a second unbind; target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding stops referencing the delegate even while they
        // are being nulled.
        this.target = null;

        target.mNavigationBar = null;
        target.mTvAgreement = null;
        target.mBtnConfirm = null;
        target.mTvAddress = null;
        target.mTvDistance = null;
        target.mTvStation = null;
        target.mEtCashNum = null;
        target.mLLNetStation = null;
        target.mTvRecently = null;
        target.mBoxCountTv = null;
        target.mCashCountTv = null;
        target.mMinusBtn = null;
        target.mPlusBtn = null;
        target.mRealMoneyTv = null;
    }
}
