/*
 * Static entry points for a TextView: an Observable of its text changes, and an action that writes
 * each received value with setText.
 */
package com.jakewharton.rxbinding.b;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.widget.TextView;

import rx.Observable;
import rx.functions.Action1;

public final class a {
    @NonNull
    @CheckResult
    public static Observable<CharSequence> a(@NonNull TextView textView) {
        // The Observable emits the current text first and then every change. b handles listener
        // setup and removal.
        com.jakewharton.rxbinding.internal.Preconditions.checkNotNull(textView, "view == null");
        return Observable.create(new b(textView));
    }

    @NonNull
    @CheckResult
    public static Action1<? super CharSequence> b(@NonNull final TextView textView) {
        // The view is checked when the action is built, not when a value arrives.
        com.jakewharton.rxbinding.internal.Preconditions.checkNotNull(textView, "view == null");
        return new Action1() {
            public void a(CharSequence charSequence) {
                textView.setText(charSequence);
            }

            @Override
            public void call(Object value) {
                a((CharSequence) value);
            }
        };
    }
}
