/*
 * Holds a lifecycle provider and builds a transformer that callers compose onto their request
 * streams.
 */
package com.eltalin.yvliao.net;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换并绑定生命周期
 */
public class RxManager {
    private final LifecycleProvider<?> provider;

    public RxManager(LifecycleProvider<?> provider) {
        this.provider = provider;
    }

    /**
     * io 线程请求, 主线程回调, 随 provider 的生命周期结束
     */
    public <T> ObservableTransformer<T, T> setIoManager() {
        // Order matters: subscribeOn moves the subscription to the io pool, observeOn delivers
        // results on the main thread, and bindToLifecycle ends the stream at the provider's
        // matching lifecycle event.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.<T>bindToLifecycle());
    }
}
