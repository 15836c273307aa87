/*
 * Observer with empty subscribe and complete handlers and an error handler that only prints the
 * stack trace.
 */
package com.zalvovan.turun.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer where only onNext must be written.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    /**
     * The Disposable is dropped, so this observer cannot cancel its stream.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
