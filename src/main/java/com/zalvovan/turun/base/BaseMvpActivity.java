package com.zalvovan.turun.base;

import com.uber.autodispose.AutoDisposeConverter;
import com.zalvovan.turun.api.RxLifecycleUtils;

/**
 * Screen with a presenter; the subclass creates mPresenter and attaches itself in initView.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity<T> {

    protected T mPresenter;

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Ties a stream to this screen's lifecycle.
     */
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        return RxLifecycleUtils.bindLifecycle(this);
    }
}
