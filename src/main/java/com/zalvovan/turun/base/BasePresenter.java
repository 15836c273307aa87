package com.zalvovan.turun.base;

/**
 * Each screen attaches itself after creating its presenter; the base screens detach it when
 * their view goes away.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
