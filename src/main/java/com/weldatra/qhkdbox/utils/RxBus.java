/*
 * Routes events through one shared serialized subject: post pushes into it, toObservable filters
 * it by class, and addSubscription and unSubscribe track the resulting subscriptions per owner so
 * they can be cancelled together. A PublishSubject keeps no history, so an event posted before a
 * subscriber attaches is never delivered to that subscriber.
 */
package com.weldatra.qhkdbox.utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 基于 RxJava 的事件总线（单例）。
 * post 发出的事件送给当时已订阅该事件类型的订阅者；订阅按持有者（通常是 Activity）登记，
 * 持有者销毁时用 unSubscribe 一次取消。
 */
public class RxBus {

    /**
     * volatile, for the double-checked locking in getInstance.
     */
    private static volatile RxBus instance;

    private final Subject<Object, Object> bus;

    /**
     * 持有者 -> 它的全部订阅
     */
    private final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    private RxBus() {
        // SerializedSubject makes onNext callable from several threads at once; a bare
        // PublishSubject needs calls made one at a time.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送一个事件
     */
    public void post(Object event) {
        // Delivered synchronously on the posting thread unless a subscriber's chain switches
        // threads with observeOn.
        bus.onNext(event);
    }

    /**
     * 只接收 eventType 类型事件的 Observable
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType uses an instance check, so subclasses of eventType are delivered too.
        return bus.ofType(eventType);
    }

    /**
     * 登记 owner 的一个订阅
     */
    public synchronized void addSubscription(Object owner, Subscription subscription) {
        // The methods are synchronized because every caller shares this HashMap.
        CompositeSubscription composite = subscriptions.get(owner);
        if (composite == null) {
            composite = new CompositeSubscription();
            // owner is a map key, so its equals and hashCode decide which subscriptions are
            // grouped together; the map holds the owner until unSubscribe removes it.
            subscriptions.put(owner, composite);
        }
        composite.add(subscription);
    }

    /**
     * 取消并移除 owner 登记的全部订阅
     */
    public synchronized void unSubscribe(Object owner) {
        // The entry is removed before unsubscribing, so a later addSubscription for the same owner
        // gets a new composite; a cancelled CompositeSubscription would unsubscribe anything added
        // to it straight away.
        CompositeSubscription composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
