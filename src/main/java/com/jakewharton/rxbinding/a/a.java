/*
 * Static entry points for a View: one returns an Observable of click events, the other an action
 * that sets the view's enabled state.
 */
package com.jakewharton.rxbinding.a;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.view.View;

import rx.Observable;
import rx.functions.Action1;

public final class a {
    @NonNull
    @CheckResult
    public static Observable<Void> a(@NonNull final View view) {
        com.jakewharton.rxbinding.internal.Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new b(view));
    }

    @NonNull
    @CheckResult
    public static Action1<? super Boolean> b(@NonNull final View view) {
        // The action unboxes each value, so emitting null throws NullPointerException. It calls
        // setEnabled directly, on whatever thread delivers the value.
        com.jakewharton.rxbinding.internal.Preconditions.checkNotNull(view, "view == null");
        return new Action1() {
            public void a(Boolean enabled) {
                view.setEnabled(enabled.booleanValue());
            }

            @Override
            public void call(Object value) {
                a((Boolean) value);
            }
        };
    }
}
