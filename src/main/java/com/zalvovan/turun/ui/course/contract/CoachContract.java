/*
 * Declares the coach-list screen's contract. The Model returns RxJava Flowables for the coach
 * list, the route maps and the filter choices, and the View only overrides the two loading hooks
 * from BaseView. The Presenter methods take the same arguments plus a RequestListener, so the
 * caller receives results through a callback rather than a returned Flowable.
 */
package com.zalvovan.turun.ui.course.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.CoachBean;
import com.zalvovan.turun.bean.CoachChooseBean;
import com.zalvovan.turun.bean.RouteMapsBean;

import io.reactivex.Flowable;

public interface CoachContract {

    interface Model {

        /**
         * 首页——教练列表
         */
        Flowable<CoachBean> getListView(String courseId, String coachCategoryId,
                                             int cityId, String latitude, String longitude, int userId,
                                             String parentId, int reserved, int address_id);

        /**
         * cityId is a String here but an int in getListView, so callers pass the same city in two
         * different forms.
         */
        Flowable<RouteMapsBean> getRouteMaps(String cityId);

        Flowable<CoachChooseBean> getChoose(String cityId, String courseId, int reserved,
                                                 String parentId, int address_id);

    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();
    }

    interface Presenter {
        void getListView(String courseId, String coachCategoryId,
                         int cityId, String latitude, String longitude, int userId,
                         String parentId, int reserved, int address_id, RequestListener<CoachBean> listener);

        void getRouteMaps(String cityId,RequestListener<RouteMapsBean> listener);

        void getChoose(String cityId, String courseId, int reserved,
                       String parentId, int address_id, RequestListener<CoachChooseBean> listener);
    }

}
