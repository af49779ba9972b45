/*
 * Butter Knife binding for CashSuccessView: the constructor finds each bound id inside the source
 * view and assigns it to the target's matching field, and it throws if a view is missing or has
 * the wrong type. unbind clears the same eight fields and works only once per binding.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CashSuccessView_ViewBinding implements Unbinder {

    private CashSuccessView target;

    @UiThread
    public CashSuccessView_ViewBinding(CashSuccessView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.cash_success_sv_container, "field 'mScrollView'", ScrollView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.cash_success_address_tv, "field 'mAddressTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.cash_success_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.cash_success_qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashSuccessView target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the view delegate.
        this.target = null;

        target.mNavigationBar = null;
        target.mTvState = null;
        target.mTvTips = null;
        target.mScrollView = null;
        target.mMapView = null;
        target.mAddressTv = null;
        target.mPhoneTv = null;
        target.mQrCodeIv = null;
    }
}
