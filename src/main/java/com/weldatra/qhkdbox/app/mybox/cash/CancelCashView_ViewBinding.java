/*
 * Connects CancelCashView's @BindView fields to the views inside a given root view, and sets them
 * back to null on unbind.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CancelCashView_ViewBinding implements Unbinder {
    private CancelCashView target;

    @UiThread
    public CancelCashView_ViewBinding(CancelCashView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type. A layout missing any of these ids therefore stops binding here.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mEtOther = Utils.findRequiredViewAsType(source, R.id.cancel_cash_et_other, "field 'mEtOther'", EditText.class);
        target.mCancelContainer = Utils.findRequiredViewAsType(source, R.id.cancel_cash_container, "field 'mCancelContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelCashView target = this.target;
        // A second call throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the view references held by the view delegate.
        target.mNavigationBar = null;
        target.mEtOther = null;
        target.mCancelContainer = null;
    }
}
