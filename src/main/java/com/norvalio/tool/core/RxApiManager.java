/*
 * Keeps one shared map from caller-chosen tags to RxJava Subscriptions so that requests can be
 * tracked and stopped by tag. A caller registers a request with add. After that, cancel
 * unsubscribes it and drops the tag, while remove only drops the tag. cancelAll runs cancel over a
 * copy of every key. The map is a plain HashMap with no locking.
 */
package com.norvalio.tool.core;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rx.Subscription;

/**
 * 功能：对于请求的集中管理
 */

public class RxApiManager implements RxActionManager<Object> {
    // 单例对象
    private static RxApiManager sInstance = null;
    // 将所有的网络请求都添加到集合
    private HashMap<Object, Subscription> maps;

    /**
     * 获得单例对象
     */
    public static RxApiManager get() {
        // The outer null test skips the lock once the instance exists. The inner test, made under
        // the class lock, stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (RxApiManager.class) {
                // 双重检查锁定
                if (sInstance == null) {
                    sInstance = new RxApiManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 私有构造方法
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RxApiManager() {
        // 初始化集合
        maps = new HashMap<>();
    }

    // 往集合添加网络请求
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void add(Object tag, Subscription subscription) {
        // put overwrites any subscription already stored under an equal tag, without unsubscribing
        // it.
        maps.put(tag, subscription);
    }

    // 移除某个请求
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void remove(Object tag) {
        if (!maps.isEmpty()) {
            maps.remove(tag);
        }
    }

    // 移除所有的请求
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void removeAll() {
        if (!maps.isEmpty()) {
            maps.clear();
        }
    }

    // 取消集合中对应的请求
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void cancel(Object tag) {
        if (maps.isEmpty()) {
            return;
        }
        if (maps.get(tag) == null) {
            return;
        }
        // A subscription that is already unsubscribed fails this test, so its entry stays in the
        // map until remove or removeAll drops it.
        if (!maps.get(tag).isUnsubscribed()) {
            maps.get(tag).unsubscribe();
            maps.remove(tag);
        }
    }

    // 取消所有的请求
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void cancelAll() {
        if (maps.isEmpty()) {
            return;
        }
        // 把集合中所有的Subscription取消订阅；遍历副本，因为cancel会从集合中移除
        Set<Object> keys = new HashSet<>(maps.keySet());
        for (Object apiKey : keys) {
            cancel(apiKey);
        }
    }
}
