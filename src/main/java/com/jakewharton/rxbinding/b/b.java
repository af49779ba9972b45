/*
 * Subscription logic for text changes: each subscriber adds its own TextWatcher, receives the
 * current text at once and then the new text on every change. Unsubscribing removes only that
 * watcher and leaves other watchers in place.
 */
package com.jakewharton.rxbinding.b;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class b implements Observable.OnSubscribe {
    final TextView a;

    b(TextView textView) {
        this.a = textView;
    }

    public void a(final Subscriber<? super CharSequence> subscriber) {
        MainThreadSubscription.verifyMainThread();
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Skips emitting after unsubscription, in case a change arrives before the watcher
                // is removed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(charSequence);
                }
            }
        };
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                b.this.a.removeTextChangedListener(watcher);
            }
        });
        this.a.addTextChangedListener(watcher);
        // Emitted after the watcher is added, so a subscriber always starts with the current text,
        // even if the text never changes.
        subscriber.onNext(this.a.getText());
    }

    @Override
    public void call(Object obj) {
        a((Subscriber) obj);
    }
}
