/*
 * Runs fetchData once, when the view exists and the visibility hint is true. lazyFetch is called
 * from both onViewCreated and setUserVisibleHint, since either may come second, and it fires only
 * if no fetch has happened yet.
 */
package com.zalvovan.turun.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uber.autodispose.AutoDisposeConverter;
import com.zalvovan.turun.api.RxLifecycleUtils;

/**
 * Fragment with a presenter whose fetchData runs once, the first time its view exists while it
 * is visible to the user.
 */
public abstract class BaseMVPLazyFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    protected T mPresenter;

    private boolean isViewCreated;
    /**
     * Never reset, so fetchData runs once per fragment instance even when its view is later
     * recreated.
     */
    private boolean isDataFetched;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyFetch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyFetch();
    }

    private void lazyFetch() {
        if (isViewCreated && getUserVisibleHint() && !isDataFetched) {
            isDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a visibility hint arriving while no view exists does not fetch.
        isViewCreated = false;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    public abstract void fetchData();

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        return RxLifecycleUtils.bindLifecycle(this);
    }
}
