/*
 * Binds SendBatchView's five view fields to views looked up by id in the given root view, and
 * clears them again on unbind.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class SendBatchView_ViewBinding implements Unbinder {

    private SendBatchView target;

    @UiThread
    public SendBatchView_ViewBinding(SendBatchView target, View source) {
        this.target = target;

        // Each lookup requires the id to be present with the named type; the quoted field text
        // only labels the failure message.
        target.mNavigationBar =
            Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'",
                NavigationBar.class);
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'",
            RecyclerView.class);
        target.mTvBoxNum =
            Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'mTvBoxNum'", TextView.class);
        target.mBtnAddBox =
            Utils.findRequiredViewAsType(source, R.id.btn_add_box_num, "field 'mBtnAddBox'", Button.class);
        target.mTvTotalNum =
            Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendBatchView target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the delegate's references to the bound views.
        target.mNavigationBar = null;
        target.mRvGoods = null;
        target.mTvBoxNum = null;
        target.mBtnAddBox = null;
        target.mTvTotalNum = null;
    }
}
