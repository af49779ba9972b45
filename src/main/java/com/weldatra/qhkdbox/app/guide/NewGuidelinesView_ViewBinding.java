/*
 * Binds NewGuidelinesView to the inflated layout. The constructor looks up the navigation bar and
 * apply button and stores them in the target's fields. It also attaches a debouncing listener that
 * forwards rule-card taps to target.onClick. unbind clears those fields and the listener. It can
 * run only once per binding.
 */
package com.weldatra.qhkdbox.app.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class NewGuidelinesView_ViewBinding implements Unbinder {
    /**
     * This is nulled in unbind and marks whether the bindings were already cleared.
     */
    private NewGuidelinesView target;

    /**
     * The card is kept so unbind can detach its click listener.
     */
    private View ruleIntroductionView;

    @UiThread
    public NewGuidelinesView_ViewBinding(final NewGuidelinesView target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail when the id is missing from the layout, and the
        // description strings name the field or method in that failure.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply_use, "field 'mBtnApply'", Button.class);
        view = Utils.findRequiredView(source, R.id.cv_rule_introduction, "method 'onClick'");
        ruleIntroductionView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so one burst of taps opens a
        // single player screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGuidelinesView target = this.target;
        // A second unbind call throws rather than clearing things silently again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mBtnApply = null;

        // The listener is removed before the reference is dropped, so the card no longer calls
        // into the released target.
        ruleIntroductionView.setOnClickListener(null);
        ruleIntroductionView = null;
    }
}
