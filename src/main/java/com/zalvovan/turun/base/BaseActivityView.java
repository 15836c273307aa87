/*
 * Extends BaseView; both declarations repeat methods BaseView already declares.
 */
package com.zalvovan.turun.base;

/**
 * 基础的MvpView
 */
public interface BaseActivityView extends BaseView {
    void showLoading();

    void hideLoading();


}
