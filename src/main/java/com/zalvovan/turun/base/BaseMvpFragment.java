package com.zalvovan.turun.base;

import com.uber.autodispose.AutoDisposeConverter;
import com.zalvovan.turun.api.RxLifecycleUtils;

/**
 * Fragment with a presenter; the subclass creates mPresenter and attaches itself in initView.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {

    protected T mPresenter;

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        return RxLifecycleUtils.bindLifecycle(this);
    }
}
