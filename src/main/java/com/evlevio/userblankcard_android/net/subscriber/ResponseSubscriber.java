/*
 * Adapts an RxJava Subscriber so that subclasses only implement onSuccess. Every error is
 * normalised to a ResponeThrowable before it reaches the overridable onError(ResponeThrowable).
 */
package com.evlevio.userblankcard_android.net.subscriber;

import com.evlevio.userblankcard_android.net.exception.ExceptionHandler;
import com.evlevio.userblankcard_android.net.exception.ResponeThrowable;
import com.evlevio.userblankcard_android.utils.LogUtils;

import rx.Subscriber;

/**
 * Hands each item to onSuccess and every error, as a ResponeThrowable, to onError.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A ResponeThrowable passes through unchanged, so it is not wrapped a second time.
        if (e instanceof ResponeThrowable) {
            onError((ResponeThrowable) e);
        } else {
            onError(ExceptionHandler.handle(e));
        }
    }

    /**
     * By default this only logs; a subclass that wants to show the error must override it.
     */
    protected void onError(ResponeThrowable ex) {
        LogUtils.logDebug("request failed: code=" + ex.code + " message=" + ex.message);
    }

    public abstract void onSuccess(T t);
}
