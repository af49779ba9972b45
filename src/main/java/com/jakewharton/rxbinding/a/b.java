/*
 * Subscription logic for click events: each subscriber installs a click listener that emits null,
 * and unsubscribing removes that listener on the main thread.
 */
package com.jakewharton.rxbinding.a;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class b implements Observable.OnSubscribe {
    final View a;

    b(View view) {
        this.a = view;
    }

    public void a(final Subscriber<? super Void> subscriber) {
        // Throws unless it is called on the main thread, where view listeners are set.
        MainThreadSubscription.verifyMainThread();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }
        };
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                // A view holds one click listener, so a newer subscription replaces an older one,
                // and unsubscribing either one clears the listener to null.
                b.this.a.setOnClickListener(null);
            }
        });
        this.a.setOnClickListener(listener);
    }

    @Override
    public void call(Object obj) {
        a((Subscriber) obj);
    }
}
