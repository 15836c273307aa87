/*
 * Declares the open-class list screen's contract. The Model returns Flowables for the paged class
 * list, the route maps and the filter choices. The Presenter mirrors each call with a
 * RequestListener added at the end, and the View keeps only the loading hooks.
 */
package com.zalvovan.turun.ui.course.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.OpenClassChooseBean;
import com.zalvovan.turun.bean.OpenClassListBean;
import com.zalvovan.turun.bean.RouteMapsBean;

import io.reactivex.Flowable;

public interface OpenClassContract {

    interface Model {

        /**
         * Paging and filter values are boxed Integers, so they can be null, unlike the int
         * schoolId in getOpenClassChoose.
         */
        Flowable<OpenClassListBean> getOpenClassList(Integer cityId, String categoryId, Integer pageSize, Integer pageNo, Integer classId, Integer schoolId, String openTime);

        Flowable<RouteMapsBean> getRouteMaps(String cityId);

        Flowable<OpenClassChooseBean> getOpenClassChoose(String cityId, String categoryId, int schoolId);

    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();
    }

    interface Presenter {
        /**
         * Same argument order as the model call, with the listener last.
         */
        void getOpenClassList(Integer cityId, String categoryId, Integer pageSize, Integer pageNo, Integer classId, Integer schoolId, String openTime, RequestListener<OpenClassListBean> listener);

        void getRouteMaps(String cityId, RequestListener<RouteMapsBean> listener);

        void getOpenClassChoose(String cityId, String categoryId, int schoolId, RequestListener<OpenClassChooseBean> listener);
    }

}
