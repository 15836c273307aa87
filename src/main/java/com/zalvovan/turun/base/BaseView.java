/*
 * Screen callbacks for loading, empty and error states, plus an AutoDispose converter.
 */
package com.zalvovan.turun.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * 共有接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void emptyLoading();

    void errorLoading();
}
