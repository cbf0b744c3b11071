/*
 * Contract for tracking RxJava subscriptions by tag so they can be removed, or cancelled one at a
 * time or all at once.
 */
package com.norvalio.tool.core;

import rx.Subscription;

/**
 * 请求集中管理：按tag添加、移除、取消请求
 */
public interface RxActionManager<T> {

    void add(T tag, Subscription subscription);

    void remove(T tag);

    void cancel(T tag);

    void cancelAll();
}
