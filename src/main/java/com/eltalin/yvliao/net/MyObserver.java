package com.eltalin.yvliao.net;

import io.reactivex.Observer;

/**
 * 普通的回调
 */
public abstract class MyObserver<T> implements Observer<T> {
}
