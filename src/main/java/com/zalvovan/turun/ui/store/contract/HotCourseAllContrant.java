/*
 * Declares empty Model and Presenter interfaces and a View that only re-declares BaseView's
 * loading callbacks.
 */
package com.zalvovan.turun.ui.store.contract;

import com.zalvovan.turun.base.BaseView;

public interface HotCourseAllContrant {
    interface Model{

    }
    interface View extends BaseView{
        @Override
        void hideLoading();
        @Override
        void showLoading();
    }
    interface Presenter{
    }
}
