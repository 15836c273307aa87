/*
 * Holds one reusable FlowableTransformer, applied with compose, that sets the threads a Flowable
 * subscribes on and is observed on.
 */
package com.zalvovan.turun.api;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    /**
     * Works on io, delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> Flo_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
