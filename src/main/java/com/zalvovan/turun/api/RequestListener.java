/*
 * Callback contract reporting a request's outcome: a failure message or a success result.
 */
package com.zalvovan.turun.api;

/**
 * @Description: 与接口请求相关的 Listener
 */

public interface RequestListener<T> {
    void onFailure(String msg);
    /**
     * The result arrives as Object, so implementers cast it themselves.
     */
    void onSuccess(Object result);
}
