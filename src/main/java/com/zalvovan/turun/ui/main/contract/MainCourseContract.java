/*
 * MVP roles for the course screen: the view shows and hides loading, the presenter asks for route
 * maps by category id and reports through a RequestListener, and the model returns them as a
 * Flowable.
 */
package com.zalvovan.turun.ui.main.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.RouteMapsBean;

import io.reactivex.Flowable;

public interface MainCourseContract {
    interface View extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();
    }

    interface Presenter {
        void getRouteMaps(String categoryId , RequestListener mRequest);
    }

    interface Model {
        Flowable<RouteMapsBean> getRouteMaps(String categoryId);
    }
}
