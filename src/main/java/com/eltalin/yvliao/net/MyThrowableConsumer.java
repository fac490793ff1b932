package com.eltalin.yvliao.net;

import io.reactivex.functions.Consumer;

/**
 * 异常的回调
 */
public abstract class MyThrowableConsumer implements Consumer<Throwable> {
}
